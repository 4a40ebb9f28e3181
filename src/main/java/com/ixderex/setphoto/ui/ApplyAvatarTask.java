/*
 * Runs ContactPhotoWriter.updatePhotosFromDir for one avatar pack on a background thread, with a
 * DiaLoadind shown while it works and a toast when it finishes. onPreExecute builds the dialog,
 * doInBackground hands it to the writer, and onPostExecute dismisses it, so the dialog exists for
 * the whole run.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;

import com.ixderex.setphoto.util.AppUtils;
import com.ixderex.setphoto.contacts.ContactPhotoWriter;

import java.io.File;

/*
 * 用头像包目录中的图片更新联系人头像
 */

final class ApplyAvatarTask
  extends AsyncTask
{
  private DiaLoadind loadingDialog;
  final PhotoDetail photoDetail;
  private boolean withoutPhoto = false;

  public ApplyAvatarTask(PhotoDetail activity, boolean withoutPhoto)
  {
    this.photoDetail = activity;
    this.withoutPhoto = withoutPhoto;
  }

  protected final Object doInBackground(Object[] params)
  {
    String[] names = (String[])params;
    // names[0] is the pack folder name. When isCustom is set, the same name is looked up under the
    // SD custom directory instead of the app photo directory.
    File packDir = new File(AppUtils.getPhotoDir(this.photoDetail), names[0]);
    if (this.photoDetail.isCustom)
      packDir = new File(AppUtils.getSdCustomPhotoDir(), names[0]);
    new ContactPhotoWriter(this.photoDetail).updatePhotosFromDir(packDir, this.loadingDialog, this.withoutPhoto);
    return null;
  }

  protected final void onPostExecute(Object result) {
    this.loadingDialog.dismiss();
    AppUtils.showToast(this.photoDetail, "头像修改完成，可到联系人中查看");
    super.onPostExecute(result);
  }

  protected final void onPreExecute() {
    this.loadingDialog = new DiaLoadind(this.photoDetail);
    this.loadingDialog.show(this.photoDetail.getSupportFragmentManager(), "");
    this.loadingDialog.setMessage("头像更新中...");
    super.onPreExecute();
  }
}
