/*
 * Restores contact photos from a backup on a background thread via
 * BackPhotoDetail.reader.restorePhotos, passing the activity's items, photoPath and a DiaLoadind
 * for progress. onPreExecute shows the dialog, so it exists when restorePhotos receives it.
 * onPostExecute dismisses it and shows a success or failure toast based on the returned boolean.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;

import com.ixderex.setphoto.util.AppUtils;

/*
 * 从备份恢复联系人头像
 */

final class RestoreBackupTask
  extends AsyncTask
{
  private DiaLoadind loadingDialog;
  final BackPhotoDetail backPhotoDetail;

  RestoreBackupTask(BackPhotoDetail backPhotoDetail)
  {
    this.backPhotoDetail = backPhotoDetail;
  }

  /**
   * items and photoPath are read when the task runs, so they must be set before execute.
   */
  protected final Object doInBackground(Object[] params)
  {
    return Boolean.valueOf(this.backPhotoDetail.reader.restorePhotos(this.backPhotoDetail.items, this.backPhotoDetail.photoPath, this.loadingDialog));
  }

  protected final void onPostExecute(Object result) {
    Boolean success = (Boolean)result;
    this.loadingDialog.dismiss();
    if (success.booleanValue())
      AppUtils.showToast(this.backPhotoDetail, "恢复成功");
    else {
      AppUtils.showToast(this.backPhotoDetail, "恢复失败");
    }
    super.onPostExecute(success);
  }

  protected final void onPreExecute() {
    // No message is set here, unlike the other tasks that show a DiaLoadind.
    this.loadingDialog = new DiaLoadind(this.backPhotoDetail);
    this.loadingDialog.show(this.backPhotoDetail.getSupportFragmentManager(), "");
    super.onPreExecute();
  }
}
