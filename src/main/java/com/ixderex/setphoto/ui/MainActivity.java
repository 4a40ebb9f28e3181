package com.ixderex.setphoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import cn.bmob.v3.BmobQuery;

import com.baidu.mobstat.StatService;
import com.ixderex.setphoto.R;
import com.ixderex.setphoto.bean.QQPhotoURL;
import com.ixderex.setphoto.contacts.ContactPhotoWriter;
import com.ixderex.setphoto.util.AppUtils;
import com.ixderex.setphoto.widget.HelpDialog;
import com.meizu.mstore.license.ILicensingService;

/**
 * @ClassName MainActivity.java
 * @Description 主界面
 */
public class MainActivity extends FragmentActivity {
	FragmentManager fragmentManager;
	HelpDialog helpDialog;
	ContactPhotoWriter dataHelper;
	/**
	 * 授权服务, 连上之前为null
	 */
	ILicensingService licensingService;
	MainActivityHandler handler;
	private LicenseServiceConnection licenseConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		helpDialog = new HelpDialog();
		dataHelper = new ContactPhotoWriter(this);
		handler = new MainActivityHandler(this);
		int[] menuIds = { R.id.main_spw_myphoto, R.id.main_spw_downphoto, R.id.main_spw_qqphoto,
				R.id.main_spw_customphoto, R.id.main_btn_backphoto, R.id.main_btn_mybackphoto };
		for (int id : menuIds) {
			findViewById(id).setOnClickListener(new MainMenuClickListener(this, id));
		}
		findViewById(R.id.main_btn_qqhelp).setOnClickListener(new QQHelpClickListener(this));
		findViewById(R.id.main_btn_customhelp).setOnClickListener(new CustomHelpClickListener(this));
		// 绑定授权服务, handler每500毫秒查看一次是否已连上
		licenseConnection = new LicenseServiceConnection(this);
		Intent intent = new Intent(ILicensingService.class.getName());
		intent.setPackage("com.meizu.mstore");
		bindService(intent, licenseConnection, BIND_AUTO_CREATE);
		handler.sendEmptyMessage(0);
		new BmobQuery<QQPhotoURL>().findObjects(this, new QQPhotoUrlFindListener(this));
	}

	/**
	 * @Title: checkLicense
	 * @Description: 向授权服务查询本应用是否已购买, 未购买即为试用版
	 */
	static void checkLicense(MainActivity activity) {
		try {
			AppUtils.setEnabled(activity.licensingService.checkLicense(activity.getPackageName()));
		} catch (RemoteException e) {
			AppUtils.setEnabled(false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.main_menu_clear) {
			DiaLoadind loadingDialog = new DiaLoadind(this);
			loadingDialog.show(fragmentManager, "");
			new ContactSyncTask(this, loadingDialog).execute(new Void[0]);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		unbindService(licenseConnection);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
