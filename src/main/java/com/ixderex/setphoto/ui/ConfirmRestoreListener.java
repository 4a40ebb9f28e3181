package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：恢复备份头像
 */
final class ConfirmRestoreListener implements DialogInterface.OnClickListener {
	final BackPhotoDetail backPhotoDetail;

	ConfirmRestoreListener(BackPhotoDetail backPhotoDetail) {
		this.backPhotoDetail = backPhotoDetail;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new RestoreBackupTask(this.backPhotoDetail).execute(new Void[0]);
	}
}
