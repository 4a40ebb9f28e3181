/*
 * Unpacks a downloaded avatar pack from the zip directory into a same-named folder under the photo
 * directory, showing progress in a DiaLoadind. On success it refreshes the options menu and,
 * depending on applyAvatar, either starts ApplyAvatarTask with the stored withoutPhoto flag or
 * shows a toast. On failure it shows a different toast.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixderex.setphoto.util.AppUtils;
import com.ixderex.setphoto.util.ZipUtils;

import java.io.File;

/*
 * 解压下载好的头像包，需要时再更新联系人头像
 */

final class UnzipAvatarTask
	extends AsyncTask
	{
	  private boolean withoutPhoto = false;
	  private boolean applyAvatar;
	  private DiaLoadind loadingDialog;
	  final PhotoDetail photoDetail;

	  public UnzipAvatarTask(PhotoDetail activity, boolean applyAvatar, boolean withoutPhoto)
	  {
	    this.photoDetail = activity;
	    this.applyAvatar = applyAvatar;
	    this.withoutPhoto = withoutPhoto;
	  }

	  /**
	   * Returns names[0] when unpacking succeeds and null when ZipUtils throws. On failure both
	   * the zip and the partly filled folder are deleted, so no partial pack remains on disk.
	   */
	  private String unzip(String[] names)
	  {
	    File zipFile = new File(AppUtils.getZipDir(this.photoDetail), names[0] + ".zip");
	    File targetDir = new File(AppUtils.getPhotoDir(this.photoDetail), names[0]);
	    if (!targetDir.exists())
	      targetDir.mkdir();
	    try
	    {
	      ZipUtils.unzip(zipFile.getAbsolutePath(), targetDir.getAbsolutePath(), this.loadingDialog);
	      return names[0];
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      zipFile.delete();
	      CustomPhotoPack.deleteDirectory(targetDir);
	    }
	    return null;
	  }

	  protected final Object doInBackground(Object[] params) {
	    return unzip((String[])params);
	  }

	  protected final void onPostExecute(Object result) {
	    String str = (String)result;
	    this.loadingDialog.dismiss();
	    // TextUtils.isEmpty treats the null failure result as empty, which selects the failure
	    // toast.
	    if (!TextUtils.isEmpty(str)) {
	      if (this.applyAvatar) {
	        new ApplyAvatarTask(this.photoDetail, this.withoutPhoto).execute(new String[] { str });
	      }
	      else
	        AppUtils.showToast(this.photoDetail, "头像包下载完成");
	      this.photoDetail.invalidateOptionsMenu();
	    } else {
	      AppUtils.showToast(this.photoDetail, "解压失败");
	    }
	    super.onPostExecute(str);
	  }

	  protected final void onPreExecute() {
	    this.loadingDialog = new DiaLoadind(this.photoDetail);
	    this.loadingDialog.show(this.photoDetail.getSupportFragmentManager(), "");
	    this.loadingDialog.setMessage("解压中...");
	    // For example, a fileCount of 10 gives a maximum of 11.
	    this.loadingDialog.setMax(this.photoDetail.fileCount + 1);
	    super.onPreExecute();
	  }
	}
