/*
 * Polls for the licensing service. While licensingService is null, it posts an empty message to
 * mainActivity.handler 500 ms later; once the field is set, it runs MainActivity.checkLicense.
 */
package com.ixderex.setphoto.ui;

import android.os.Handler;
import android.os.Message;

final class MainActivityHandler extends Handler {
	final MainActivity mainActivity;

	MainActivityHandler(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void handleMessage(Message msg) {
		// 授权服务尚未连上时，500 毫秒后再试
		if (this.mainActivity.licensingService == null) {
			Message retryMessage = Message.obtain();
			mainActivity.handler.sendMessageDelayed(
					retryMessage, 500L);
		} else {
			MainActivity.checkLicense(this.mainActivity);
		}
		super.handleMessage(msg);
	}
}
