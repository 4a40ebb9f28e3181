/*
 * Bmob FindListener for the Photo records that DownContactPhoto shows in its pull-to-refresh list.
 * A query error shows a toast and ends the activity with finish, ignoring the code and message.
 */
package com.ixderex.setphoto.ui;

import cn.bmob.v3.listener.FindListener;

import com.ixderex.setphoto.bean.Photo;
import com.ixderex.setphoto.util.AppUtils;

import java.util.List;

final  class PhotoFindListener extends FindListener<Photo> {
	final DownContactPhoto downContactPhoto;
	PhotoFindListener(DownContactPhoto downContactPhoto) {
		this.downContactPhoto = downContactPhoto;
	}

	public final void onError(int code, String message) {
		AppUtils.showToast(this.downContactPhoto,
				"Sorry，网络出现问题，请稍后再试");
		this.downContactPhoto.finish();
	}

	/**
	 * Results are appended to photos. An empty page still ends the refresh and closes the
	 * dialog.
	 */
	public final void onSuccess(List<Photo> photos) {
		if (photos.size() == 0)
			AppUtils.showToast(this.downContactPhoto,
					"没有更多头像了");
		this.downContactPhoto.photos.addAll(photos);
		this.downContactPhoto.adapter.notifyDataSetChanged();
		// onRefreshComplete stops the indicator started by a pull, which DownPhotoRefreshListener
		// leaves running.
		this.downContactPhoto.pullRefreshList.onRefreshComplete();
		this.downContactPhoto.progressDialog.dismiss();
	}
}
