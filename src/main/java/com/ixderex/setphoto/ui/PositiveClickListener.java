/*
 * Calls PhotoDetail.applyAvatarPack with true, the counterpart of NegativeClickListener, which
 * passes false. The dialog and button index are ignored.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：只替换没有头像的联系人
 */

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final PhotoDetail photoDetail;

	PositiveClickListener(PhotoDetail photoDetail) {
		this.photoDetail = photoDetail;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.photoDetail.applyAvatarPack(true);
	}
}
