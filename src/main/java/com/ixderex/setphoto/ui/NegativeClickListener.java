package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：下载头像包（参数为 false）
 */

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final PhotoDetail photoDetail;

	NegativeClickListener(PhotoDetail photoDetail) {
		this.photoDetail = photoDetail;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Passes false; PositiveClickListener is the same but passes true.
		this.photoDetail.downloadAvatarPack(false);
	}
}
