/*
 * One listener class serves several main-screen entries, chosen by the menu id given at
 * construction. Depending on that id, onClick opens one of four activities or starts QQAvatarTask
 * or BackupContactsTask. The download and QQ entries require network availability, and the custom
 * entry requires AppUtils.isEnabled.
 */
package com.ixderex.setphoto.ui;

import android.content.Intent;
import android.view.View;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;

final  class MainMenuClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	/**
	 * This field is reused; each case that opens an activity builds a fresh Intent before
	 * startActivity.
	 */
	private Intent intent;
	private int menuId;
	
	public MainMenuClickListener(MainActivity mainActivity, int menuId)
	{
		this.mainActivity = mainActivity;
		this.menuId = menuId;
	}

	public final void onClick(View view) {
		switch (this.menuId) {
		case R.id.main_spw_myphoto:
			intent = new Intent(this.mainActivity, MyPhotoPack.class);
			this.mainActivity.startActivity(intent);
			break;
		case R.id.main_spw_downphoto:
			if (AppUtils.isNetworkAvailable(this.mainActivity)) {
				intent = new Intent(this.mainActivity, DownContactPhoto.class);
				this.mainActivity.startActivity(intent);
			} else {
				AppUtils.showToast(this.mainActivity, "该功能需要联网才能使用哦");
			}
			break;
		case R.id.main_spw_qqphoto:
			if (AppUtils.isNetworkAvailable(this.mainActivity))
				new QQAvatarTask(this.mainActivity).execute(new Void[0]);
			else {
				AppUtils.showToast(this.mainActivity, "该功能需要联网才能使用哦");
			}
			break;
		case R.id.main_spw_customphoto:
			// When isEnabled returns false, a toast is shown instead of opening CustomPhotoPack.
			if (AppUtils.isEnabled()) {
				intent = new Intent(this.mainActivity, CustomPhotoPack.class);
				this.mainActivity.startActivity(intent);
			} else {
				AppUtils.showToast(this.mainActivity, "Sorry,该功能不对试用版开放哦");
			}
			break;
		case R.id.main_btn_backphoto:
			new BackupContactsTask(this.mainActivity).execute(new Void[0]);
			break;
		// The last case needs no break because nothing follows it; an id matching no case does
		// nothing.
		case R.id.main_btn_mybackphoto:
			intent = new Intent(this.mainActivity, MyBackActivity.class);
			this.mainActivity.startActivity(intent);
		}
	}
}
