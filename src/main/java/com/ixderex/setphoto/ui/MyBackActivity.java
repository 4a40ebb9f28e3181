package com.ixderex.setphoto.ui;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * @ClassName MyBackActivity.java
 * @Description 我的备份：列出备份目录
 */
public class MyBackActivity extends ListActivity implements AdapterView.OnItemLongClickListener {
	/**
	 * 备份目录列表
	 */
	List<File> backFiles;
	ArrayAdapter<File> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myback);
		setTitle("\u6211\u7684\u5907\u4efd");
		((TextView) findViewById(android.R.id.empty)).setText("\u8fd8\u6ca1\u6709\u5907\u4efd\u54e6");
		backFiles = new ArrayList<File>(Arrays.asList(AppUtils.getBackDir().listFiles(new BackupDirectoryFilter(this))));
		adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, backFiles) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(AppUtils.formatDate(new Date(getItem(position).lastModified()), "yyyy-MM-dd HH:mm:ss"));
				return view;
			}
		};
		setListAdapter(adapter);
		getListView().setOnItemLongClickListener(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, BackPhotoDetail.class);
		intent.putExtra("photoPath", backFiles.get(position).getAbsolutePath());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new AlertDialog.Builder(this).setMessage("\u786e\u5b9a\u5220\u9664\u8fd9\u4e2a\u5907\u4efd?")
				.setPositiveButton("\u786e\u5b9a", new BackupItemClickListener(this, position))
				.setNegativeButton("\u53d6\u6d88", null).create().show();
		return true;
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
