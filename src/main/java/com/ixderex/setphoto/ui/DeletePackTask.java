/*
 * Deletes a custom avatar pack folder on a background thread, then drops its bean from
 * CustomPhotoPack's list. onPreExecute shows progressDialog, doInBackground removes the folder
 * named by the bean under the SD custom directory, and onPostExecute hides the dialog, removes the
 * bean and refreshes the adapter.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;

import com.ixderex.setphoto.util.AppUtils;
import com.ixderex.setphoto.bean.PhotoPackBean;

import java.io.File;

/*
 * 删除单个头像包的异步线程
 */

final class DeletePackTask
	extends AsyncTask
	{
	final CustomPhotoPack customPhotoPack;
	DeletePackTask(CustomPhotoPack customPhotoPack) {
		this.customPhotoPack = customPhotoPack;
	}
	protected final PhotoPackBean doInBackground(Object[] params)
	{
		PhotoPackBean[] packs = (PhotoPackBean[])params;
		File packDir = new File(AppUtils.getSdCustomPhotoDir(), packs[0].getName());
		CustomPhotoPack.deleteDirectory(packDir);
		// The same bean is returned so onPostExecute can remove it from photos.
		return packs[0];
	}

	protected final void onPostExecute(Object result) {
		PhotoPackBean photoPackBean = (PhotoPackBean) result;
		this.customPhotoPack.progressDialog.dismiss();
		// remove matches by equals, so the bean passed to execute must be the one held in
		// photos.
		this.customPhotoPack.photos.remove(photoPackBean);
		this.customPhotoPack.adapter.notifyDataSetChanged();
		super.onPostExecute(photoPackBean);
	}

	protected final void onPreExecute() {
		this.customPhotoPack.progressDialog.show();
		super.onPreExecute();
	}
}
