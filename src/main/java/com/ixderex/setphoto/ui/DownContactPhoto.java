/*
 * Loads online photo pack records from Bmob fifteen at a time, newest first, into a
 * pull-to-refresh list that fetches the next page when pulled from the end. loadNextPage
 * increments pageIndex before building the query, so the starting value of -1 gives skip 0 for the
 * first page. PhotoFindListener receives each page's results for this activity. A progress dialog
 * is shown in onCreate before the first query. Tapping a row opens PhotoDetail with the pack's
 * file URLs, count and size.
 */
package com.ixderex.setphoto.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bmob.v3.BmobQuery;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderex.setphoto.R;
import com.ixderex.setphoto.adapter.OnlinePhotoAdapter;
import com.ixderex.setphoto.bean.Photo;
import com.ixderex.setphoto.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DownContactPhoto.java
 * @Description 在线头像包下载
 */
public class DownContactPhoto extends Activity implements AdapterView.OnItemClickListener {
	OnlinePhotoAdapter adapter;
	List<Photo> photos;
	/**
	 * 下拉刷新
	 */
	PullToRefreshListView pullRefreshList;
	/**
	 * 页码索引
	 */
	int pageIndex = -1;
	/**
	 * 每页大小
	 */
	private final int pageSize = 15;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_photo);
		setTitle("\u5728\u7ebf\u5934\u50cf");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\u8bf7\u7a0d\u540e...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.downphoto_plv);
		pullRefreshList.setMode(Mode.PULL_FROM_END);
		pullRefreshList.setOnItemClickListener(this);
		ListView listView = pullRefreshList.getRefreshableView();
		photos = new ArrayList<Photo>();
		adapter = new OnlinePhotoAdapter(this, photos);
		listView.setAdapter(adapter);
		loadNextPage();
		pullRefreshList.setOnRefreshListener(new DownPhotoRefreshListener(this));
	}

	/**
	 * @Title: loadNextPage
	 * @Description: 获取下一页
	 */
	final void loadNextPage() {
		pageIndex++;
		BmobQuery<Photo> bmobQuery = new BmobQuery<Photo>();
		bmobQuery.order("-createdAt");
		bmobQuery.setLimit(pageSize);
		// Example: the third call has pageIndex 2, giving skip 30 and limit 15, which are records
		// 31 to 45.
		bmobQuery.setSkip(pageIndex * pageSize);
		bmobQuery.findObjects(this, new PhotoFindListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position counts the header row, so positions 1 to 3 are the first three packs. Without
		// the enabled flag, any row from the fourth on only shows a toast.
		if (position > 3 && !AppUtils.isEnabled()) {
			AppUtils.showToast(this, "Sorry,\u8bd5\u7528\u7248\u53ea\u80fd\u8bd5\u7528\u524d\u4e09\u4e2a\u5934\u50cf\u5305\u54e6");
			return;
		}
		Photo photo = photos.get(position - 1);
		Intent intent = new Intent(this, PhotoDetail.class);
		intent.putExtra("isOnline", true);
		intent.putExtra("name", photo.getName());
		// Each record needs both thumbZip and photo set, or these calls throw
		// NullPointerException.
		intent.putExtra("thumbUrl", photo.getThumbZip().getFileUrl());
		intent.putExtra("fileUrl", photo.getPhoto().getFileUrl());
		intent.putExtra("count", photo.getCount());
		intent.putExtra("size", photo.getSize());
		startActivity(intent);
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
