/*
 * Deletes one entry of the activity's backFiles list off the UI thread. onPreExecute shows a
 * progress dialog and doInBackground deletes the directory at the stored index. onPostExecute then
 * dismisses the dialog and either drops the entry from the list and refreshes the adapter, or
 * shows a failure toast.
 */
package com.ixderex.setphoto.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixderex.setphoto.util.AppUtils;

import java.io.File;

/**
 * 删除图片
 */
final class DeletePhotoTask extends AsyncTask
{

	private int index;
	ProgressDialog progressDialog;
	final MyBackActivity activity;

	public DeletePhotoTask(MyBackActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	private Boolean deletePhoto()
	{
		File f = activity.backFiles.get(index);
		// Any exception, from the list lookup or from deleteDirectory, is turned into false, so
		// the caller only sees success or failure.
		try
		{
			CustomPhotoPack.deleteDirectory(f);
			return true;
		}
		catch (Exception e)
		{
		}
		return false;
	}

	@Override
	protected final Object doInBackground(Object... object)
	{
		return deletePhoto();
	}

	@Override
	protected final void onPostExecute(Object object)
	{
		Boolean r = (Boolean) object;
		progressDialog.dismiss();
		if (r)
		{
			// Removes by the same index that was read in the background, so the list must not
			// change while the task runs.
			activity.backFiles.remove(index);
			activity.adapter.notifyDataSetChanged();
		}
		else
		{
			AppUtils.showToast(activity, "删除失败");
		}
		super.onPostExecute(object);
	}

	@Override
	protected final void onPreExecute()
	{
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("删除中...");
		progressDialog.show();
		super.onPreExecute();
	}


}
