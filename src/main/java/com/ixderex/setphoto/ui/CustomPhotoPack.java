/*
 * Lists each subfolder of the SD card CustomPhoto directory as a photo pack, ten per page, in a
 * pull-to-refresh list that pulls from the end to load more. onCreate reads the folder names once
 * through DirectoryFilter, and loadPage then appends one PhotoPackBean per name to photos, the
 * list the adapter was built on. pageIndex is the next page to load and advances only when a page
 * adds rows. A tap opens PhotoDetail for that pack in custom mode. A long press asks for
 * confirmation and hands the position to DeletePackClickListener, and deleteDirectory removes a
 * pack folder.
 */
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
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName CustomPhotoPack.java
 * @Description 显示本地目录下的用户自定义头像文件夹
 */
public class CustomPhotoPack extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	PhotoPackAdapter adapter;
	List<PhotoPackBean> photos;
	/**
	 * 下拉刷新
	 */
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
	 * 本地头像包名称
	 */
	private List<String> packNames;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_photo);
		setTitle("\u81ea\u5b9a\u4e49\u5934\u50cf");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\u6b63\u5728\u5220\u9664\u4e2d...");
		progressDialog.setCanceledOnTouchOutside(false);
		pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.downphoto_plv);
		pullRefreshList.setMode(Mode.PULL_FROM_END);
		pullRefreshList.setOnItemClickListener(this);
		ListView listView = pullRefreshList.getRefreshableView();
		listView.setOnItemLongClickListener(this);
		photos = new ArrayList<PhotoPackBean>();
		adapter = new PhotoPackAdapter(this, photos);
		listView.setAdapter(adapter);
		// The names are captured once, so folders added later do not appear until the activity is
		// created again.
		packNames = Arrays.asList(AppUtils.getSdCustomPhotoDir().list(new DirectoryFilter(this)));
		loadPage(pageIndex);
		pullRefreshList.setOnRefreshListener(new CustomPackRefreshListener(this));
	}

	/**
	 * @Title: loadPage
	 * @Description: 加载指定页的头像包
	 * @param index 页码
	 */
	final void loadPage(int index) {
		// Example: index 2 gives start 20 and end 30. With 25 names, end is clipped to 25 and
		// names 20 to 24 are added.
		int start = index * pageSize;
		int end = start + pageSize;
		if (start < packNames.size()) {
			if (end > packNames.size()) {
				end = packNames.size();
				// When the first page already holds every name, the pull indicator's icon and
				// label are cleared.
				if (pageIndex == 0) {
					pullRefreshList.getLoadingLayoutProxy().setLoadingDrawable(null);
					pullRefreshList.getLoadingLayoutProxy().setPullLabel("");
				}
			}
			if (end > packNames.size()) {
				end = packNames.size();
			}
			for (String name : packNames.subList(start, end)) {
				PhotoPackBean bean = new PhotoPackBean();
				bean.setName(name);
				// Only files accepted by ImageFileFilter are counted, and the first of them
				// becomes the downsampled thumbnail.
				String[] list = new File(AppUtils.getSdCustomPhotoDir(), name).list(new ImageFileFilter(this));
				if (list.length > 0) {
					bean.setCount(list.length);
					bean.setThumb(AppUtils.decodeSampledBitmap(AppUtils.getSdCustomPhotoDir() + File.separator + name
							+ File.separator + list[0]));
				}
				photos.add(bean);
			}
			adapter.notifyDataSetChanged();
			pullRefreshList.onRefreshComplete();
			// Advancing only after a page was added means a pull past the end leaves pageIndex
			// unchanged.
			pageIndex++;
		} else {
			// On page 0 with no names the folder is empty, so the ViewStub message replaces the
			// list. On later pages a toast is shown instead.
			if (pageIndex == 0) {
				ViewStub viewStub = (ViewStub) findViewById(R.id.myphoto_viewsb);
				viewStub.inflate();
				TextView view = (TextView) findViewById(R.id.sub_txt);
				view.setText("\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u5c06\u81ea\u5b9a\u4e49\u5934\u50cf\u5305\u653e\u5165SD\u5361\u6839\u76ee\u5f55\u7684CustomPhoto\u6587\u4ef6\u5939\u4e2d\u54e6");
				pullRefreshList.setVisibility(View.GONE);
			} else {
				AppUtils.showToast(this, "\u6ca1\u6709\u66f4\u591a\u5934\u50cf\u4e86");
				pullRefreshList.onRefreshComplete();
			}
		}
	}

	/**
	 * 删除目录中的文件及目录本身
	 */
	static void deleteDirectory(File dir) {
		// Direct children are removed first, because File.delete only removes an empty directory.
		File[] files = dir.listFiles();
		for (File file : files) {
			file.delete();
		}
		dir.delete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PhotoDetail.class);
		intent.putExtra("isOnline", false);
		// List positions are one ahead of photos because of the pull-to-refresh header.
		intent.putExtra("name", photos.get(position - 1).getName());
		intent.putExtra("isCustom", true);
		// The custom root is passed as dir, and with the pack's folder name it locates the pack.
		intent.putExtra("dir", AppUtils.getSdCustomPhotoDir().getAbsolutePath());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u786e\u5b9a\u5220\u9664\u201c" + photos.get(position - 1).getName() + "\u201d\u5934\u50cf\u5305?");
		// The listener receives the raw list position, header row included.
		builder.setPositiveButton("\u786e\u5b9a", new DeletePackClickListener(this, position));
		builder.setNegativeButton("\u53d6\u6d88", null);
		builder.create().show();
		// Consumed, so the press does not also open the pack under the dialog.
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
