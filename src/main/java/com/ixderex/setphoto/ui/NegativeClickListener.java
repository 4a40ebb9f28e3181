/*
 * Calls PhotoDetail.applyAvatarPack with false, the counterpart of PositiveClickListener, which
 * passes true. The button index is not used.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：替换全部联系人
 */

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final PhotoDetail photoDetail;

	NegativeClickListener(PhotoDetail photoDetail) {
		this.photoDetail = photoDetail;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.photoDetail.applyAvatarPack(false);
	}
}
