/*
 * Deletes a photo pack's four on-disk forms in the background: the thumbnail zip, the thumbnail
 * directory, the full zip and the full directory. It then removes the bean from the pack list and
 * refreshes the adapter. The bean comes in as the first execute argument, and MyPhotoPack's
 * progress dialog spans the whole task.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;

import com.ixderex.setphoto.bean.PhotoPackBean;
import com.ixderex.setphoto.util.AppUtils;

import java.io.File;

final class DeleteZipTask extends AsyncTask
{
	final MyPhotoPack pack;

	DeleteZipTask(MyPhotoPack pack)
	{
		this.pack = pack;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		PhotoPackBean bean = (PhotoPackBean) params[0];
		// Zips and directories are all named after the pack's name.
		File smallZip = new File(AppUtils.getPhotoZipDir(pack), bean.getName() + "_s.zip");
		// Each target is checked before it is deleted and no delete result is checked, so a pack
		// that lacks some forms is still removed from the list.
		if (smallZip.exists())
		{
			smallZip.delete();
		}
		File smallFile = new File(AppUtils.getThumbDir(pack), bean.getName());
		if (smallFile.exists())
		{
			CustomPhotoPack.deleteDirectory(smallFile);
		}
		File photoZip = new File(AppUtils.getZipDir(pack), bean.getName() + ".zip");
		if (photoZip.exists())
		{
			photoZip.delete();
		}
		File photoFile = new File(AppUtils.getPhotoDir(pack), bean.getName());
		if (photoFile.exists())
		{
			CustomPhotoPack.deleteDirectory(photoFile);
		}
		return bean;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		PhotoPackBean bean = (PhotoPackBean) result;
		pack.progressDialog.dismiss();
		pack.packs.remove(bean);
		pack.photoAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		pack.progressDialog.show();
		super.onPreExecute();
	}
}
