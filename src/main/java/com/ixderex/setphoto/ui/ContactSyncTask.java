package com.ixderex.setphoto.ui;

import android.os.AsyncTask;

final  class ContactSyncTask extends AsyncTask {
	final MainActivity mainActivity;
	private DiaLoadind loadingDialog;

	/**
	 * The caller supplies the dialog. This task passes it to clearPhotos and dismisses it when
	 * done.
	 */
	public ContactSyncTask(MainActivity mainActivity, DiaLoadind loadingDialog) {
		this.mainActivity = mainActivity;
		this.loadingDialog = loadingDialog;
	}

	protected final Object doInBackground(Object[] params) {
		this.mainActivity.dataHelper.clearPhotos(this.loadingDialog);
		return null;
	}

	protected final void onPostExecute(Object result) {
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
