/*
 * Shows the contacts stored in the backup folder named by the "photoPath" intent extra and offers
 * to restore them. onCreate reads the list through ContactPhotoBackup.listBackups, but only when
 * that folder exists, and then calls invalidateOptionsMenu so the menu is rebuilt with items set.
 * onCreateOptionsMenu shows the restore item and the list only when items is non-empty. Choosing
 * restore opens a confirmation dialog whose positive button is handled by ConfirmRestoreListener,
 * which is given this activity. Pause and resume are reported to StatService.
 */
package com.ixderex.setphoto.ui;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixderex.setphoto.R;
import com.ixderex.setphoto.adapter.BackupPhotoAdapter;
import com.ixderex.setphoto.bean.ContactPhoto;
import com.ixderex.setphoto.contacts.ContactPhotoBackup;
import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.util.List;

/**
 * @ClassName BackPhotoDetail.java
 * @Description 浏览备份的通讯录头像
 */
public class BackPhotoDetail extends FragmentActivity {
	/**
	 * 备份头像列表
	 */
	List<ContactPhoto> items;
	/**
	 * 备份文件路径
	 */
	String photoPath;
	ContactPhotoBackup reader;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Devices with a SmartBar get a split action bar when narrow, and all others get no UI
		// options.
		if (AppUtils.hasSmartBar()) {
			getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
		} else {
			getWindow().setUiOptions(0);
		}
		setContentView(R.layout.activity_myback);
		TextView emptyView = (TextView) findViewById(android.R.id.empty);
		listView = (ListView) findViewById(android.R.id.list);
		emptyView.setText("\u5907\u4efd\u5934\u50cf\u5305\u65e0\u6570\u636e\u6216\u5df2\u88ab\u5220\u9664");
		reader = new ContactPhotoBackup(this);
		// The extra must be present, because new File(null) below throws NullPointerException.
		photoPath = getIntent().getStringExtra("photoPath");
		setTitle("\u5907\u4efd\u5934\u50cf\u6d4f\u89c8");
		// When the folder is absent, items stays null, so onCreateOptionsMenu hides the list.
		if (new File(photoPath).exists()) {
			items = reader.listBackups(new File(photoPath));
			BackupPhotoAdapter adapter = new BackupPhotoAdapter(items, photoPath, this);
			listView.setAdapter(adapter);
			invalidateOptionsMenu();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.backdetail_menu, menu);
		MenuItem findItem = menu.findItem(R.id.backphoto_detail_back);
		// The restore item is only ever made visible here, so otherwise it keeps the visibility
		// set in the menu XML.
		if (items != null && items.size() > 0) {
			findItem.setVisible(true);
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backphoto_detail_back:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u786e\u5b9a\u8981\u6062\u590d\u5907\u4efd\u5934\u50cf?");
			builder.setPositiveButton("\u786e\u5b9a", new ConfirmRestoreListener(this));
			builder.setNegativeButton("\u53d6\u6d88", null);
			builder.create().show();
			break;
		default:
			break;
		}
		// The super call still runs after the dialog is shown, and its result is returned for
		// every item.
		return super.onOptionsItemSelected(item);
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
