package com.ixderex.setphoto.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderex.setphoto.R;
import com.ixderex.setphoto.adapter.PhotoPackAdapter;
import com.ixderex.setphoto.bean.PhotoPackBean;
import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MyPhotoPack.java
 * @Description 显示已下载的头像包
 */
public class MyPhotoPack extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	PhotoPackAdapter photoAdapter;
	List<PhotoPackBean> packs;
	private PullToRefreshListView pullRefreshList;
	/**
	 * 页码索引
	 */
	int pageIndex = 0;
	/**
	 * 每页大小
	 */
	private final int pageSize = 10;
	/**
	 * 已下载的头像包名称
	 */
	private String[] packNames;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_photo);
		setTitle("\u6211\u7684\u5934\u50cf\u5305");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\u6b63\u5728\u5220\u9664\u4e2d...");
		progressDialog.setCanceledOnTouchOutside(false);
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.downphoto_plv);
		pullRefreshList.setMode(Mode.PULL_FROM_END);
		pullRefreshList.setOnItemClickListener(this);
		ListView listView = pullRefreshList.getRefreshableView();
		listView.setOnItemLongClickListener(this);
		packs = new ArrayList<PhotoPackBean>();
		photoAdapter = new PhotoPackAdapter(this, packs);
		listView.setAdapter(photoAdapter);
		packNames = AppUtils.getPhotoDir(this).list();
		loadPage(pageIndex);
		pullRefreshList.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * @Title: loadPage
	 * @Description: 加载指定页的头像包
	 * @param index 页码
	 */
	final void loadPage(int index) {
		int start = index * pageSize;
		if (start >= packNames.length) {
			if (index == 0) {
				((ViewStub) findViewById(R.id.myphoto_viewsb)).inflate();
				((TextView) findViewById(R.id.sub_txt)).setText("\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u4e0b\u8f7d\u5934\u50cf\u5305\u54e6");
				pullRefreshList.setVisibility(View.GONE);
			} else {
				AppUtils.showToast(this, "\u6ca1\u6709\u66f4\u591a\u5934\u50cf\u4e86");
				pullRefreshList.onRefreshComplete();
			}
			return;
		}
		File root = AppUtils.getPhotoDir(this);
		for (int i = start; i < Math.min(start + pageSize, packNames.length); i++) {
			File dir = new File(root, packNames[i]);
			PhotoPackBean bean = new PhotoPackBean();
			bean.setName(packNames[i]);
			bean.setCount(dir.list(new SizeTxtFilter(this)).length);
			String[] photos = dir.list(new PhotoFileFilter(this));
			if (photos.length > 0) {
				bean.setThumb(AppUtils.decodeSampledBitmap(new File(dir, photos[0]).getAbsolutePath()));
			}
			packs.add(bean);
		}
		photoAdapter.notifyDataSetChanged();
		pullRefreshList.onRefreshComplete();
		pageIndex++;
	}

	/**
	 * 是否为图片文件, 与自定义头像包用同一规则
	 */
	final boolean isPhoto(String name) {
		return new ImageFileFilter(null).accept(null, name);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PhotoDetail.class);
		intent.putExtra("isOnline", false);
		// List positions are one ahead of packs because of the pull-to-refresh header.
		intent.putExtra("name", packs.get(position - 1).getName());
		intent.putExtra("isCustom", false);
		intent.putExtra("dir", AppUtils.getPhotoDir(this).getAbsolutePath());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new AlertDialog.Builder(this)
				.setMessage("\u786e\u5b9a\u5220\u9664\u201c" + packs.get(position - 1).getName() + "\u201d\u5934\u50cf\u5305?")
				.setPositiveButton("\u786e\u5b9a", new ZipDeleteClickListener(this, position))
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
