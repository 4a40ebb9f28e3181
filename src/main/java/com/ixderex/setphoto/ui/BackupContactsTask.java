/*
 * Backs up contact photos through ContactPhotoBackup off the UI thread and reports the boolean
 * result in a toast. The dialog created in onPreExecute is handed to backupPhotos, and true and
 * false each get their own toast.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;

import com.ixderex.setphoto.util.AppUtils;
import com.ixderex.setphoto.contacts.ContactPhotoBackup;

final  class BackupContactsTask extends AsyncTask {
	final MainActivity mainActivity;
	DiaLoadind loadingDialog;
	BackupContactsTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	protected final Object doInBackground(Object[] params) {
		return Boolean.valueOf(
				new ContactPhotoBackup(this.mainActivity)
				.backupPhotos(this.loadingDialog));
	}

	protected final void onPostExecute(Object paramObject) {
		Boolean result = (Boolean) paramObject;
		// Both branches reach the dismiss below, which runs whatever the result.
		if (result.booleanValue()) {
			this.loadingDialog.dismiss();
			AppUtils.showToast(
					this.mainActivity, "备份成功");
		} else {
			AppUtils.showToast(
					this.mainActivity, "没有联系人有头像，无需备份");
		}
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		this.loadingDialog = new DiaLoadind(
				this.mainActivity);
		this.loadingDialog.setMessage("准备备份...");
		this.loadingDialog.show(this.mainActivity.fragmentManager,
				"");
		super.onPreExecute();
	}
}
