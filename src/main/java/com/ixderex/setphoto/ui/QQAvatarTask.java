/*
 * Reads contacts' IM numbers through dataHelper on a background thread and, when any exist,
 * replaces photos with replaceQqPhotos while showing progress in a DiaLoadind. The outcome is
 * coded as an Integer from 0 to 2, and onPostExecute dismisses the dialog and shows the matching
 * toast.
 */
package com.ixderex.setphoto.ui;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.ixderex.setphoto.util.AppUtils;

final  class QQAvatarTask
		extends AsyncTask
	{
		private DiaLoadind loadingDialog;
		final MainActivity mainActivity;

		QQAvatarTask(MainActivity mainActivity)
		{
			this.mainActivity = mainActivity;
		}

		// 0：没有联系人设置 QQ 号；1：替换成功；2：替换失败
		protected final Object doInBackground(Object[] params) {
			// getImNumbers returns a SparseArray; only its size is checked here, and the whole
			// array is passed to replaceQqPhotos.
			SparseArray<String> qqNumbers = this.mainActivity.dataHelper.getImNumbers();
			// With no QQ numbers, replaceQqPhotos is skipped and the result is 0.
			return Integer.valueOf(qqNumbers.size() == 0 ? 0 : this.mainActivity.dataHelper
					.replaceQqPhotos(qqNumbers, this.loadingDialog) ? 1 : 2);
		}

		protected final void onPostExecute(Object paramObject) {
			Integer result = (Integer) paramObject;
			this.loadingDialog.dismiss();
			// These are separate ifs rather than else-if, but doInBackground returns exactly one
			// of 0, 1 or 2, so one toast shows.
			if (result.intValue() == 0) {
				AppUtils.showToast(this.mainActivity,
						"您的联系人都没设置QQ号，无法使用QQ头像修改哦");
			}
			if (result.intValue() == 1) {
				AppUtils.showToast(this.mainActivity, "头像修改成功，可到联系人中查看");
			}
			if (result.intValue() == 2) {
				AppUtils.showToast(this.mainActivity,
						"修改失败，网络出现问题，请稍后再试");
			}
			super.onPostExecute(result);
		}

		protected final void onPreExecute() {
			// The dialog must exist before doInBackground, which passes it to replaceQqPhotos.
			this.loadingDialog = new DiaLoadind(this.mainActivity);
			this.loadingDialog.show(this.mainActivity.getSupportFragmentManager(), "");
			this.loadingDialog.setMessage("使用QQ头像替换中...");
			super.onPreExecute();
		}
	}
