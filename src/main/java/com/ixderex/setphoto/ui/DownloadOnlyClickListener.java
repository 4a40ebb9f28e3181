/*
 * Calls downloadPhoto for photoName with false for both flags. It is the counterpart of
 * ConfirmClickListener, which passes true and its stored withoutPhoto.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：只下载头像包，不替换头像
 */


final class DownloadOnlyClickListener implements DialogInterface.OnClickListener {
	final PhotoDetail photoDetail;

	DownloadOnlyClickListener(PhotoDetail photoDetail) {
		this.photoDetail = photoDetail;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.photoDetail.downloadPhoto(this.photoDetail.photoName, false, false);
	}
}
