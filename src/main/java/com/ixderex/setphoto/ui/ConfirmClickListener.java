/*
 * Calls PhotoDetail.downloadPhoto for photoName as read at click time. It passes true and the
 * withoutPhoto value fixed when the listener was built; DownloadOnlyClickListener passes false for
 * both.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：下载头像包并替换头像
 */

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final PhotoDetail photoDetail;
	private final boolean withoutPhoto;

	ConfirmClickListener(PhotoDetail photoDetail, boolean withoutPhoto) {
		this.photoDetail = photoDetail;
		this.withoutPhoto = withoutPhoto;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.photoDetail.downloadPhoto(this.photoDetail.photoName, true,
				this.withoutPhoto);
	}
}
