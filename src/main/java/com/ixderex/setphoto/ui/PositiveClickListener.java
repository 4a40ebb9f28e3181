package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：下载头像包（参数为 true）
 */

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final PhotoDetail photoDetail;

	PositiveClickListener(PhotoDetail photoDetail) {
		this.photoDetail = photoDetail;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Passes true; NegativeClickListener is the same but passes false.
		this.photoDetail.downloadAvatarPack(true);
	}
}
