/*
 * On success, passes the first QQPhotoURL's URL to AppUtils.setAvatarUrl. An empty list or a query
 * error calls nothing, so errors pass silently.
 */
package com.ixderex.setphoto.ui;

import cn.bmob.v3.listener.FindListener;

import com.ixderex.setphoto.bean.QQPhotoURL;
import com.ixderex.setphoto.util.AppUtils;

import java.util.List;

/**
 * 查询 QQ 头像地址，取到后保存第一条
 */

final class QQPhotoUrlFindListener extends FindListener<QQPhotoURL> {
	final MainActivity mainActivity;

	QQPhotoUrlFindListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onError(int code, String message) {
	}

	public final void onSuccess(List<QQPhotoURL> urls) {
		if (urls.size() > 0)
			AppUtils.setAvatarUrl(
					urls.get(0).getUrl());
	}
}
