/*
 * On pull-to-refresh, sets the header's last-updated label to the current short date and time,
 * then calls DownContactPhoto.loadNextPage.
 */
package com.ixderex.setphoto.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final  class DownPhotoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final DownContactPhoto downContactPhoto;
	DownPhotoRefreshListener(DownContactPhoto downContactPhoto) {
		this.downContactPhoto = downContactPhoto;
	}

	public final void onRefresh(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(this.downContactPhoto
				.getApplicationContext(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// The refresh indicator is not ended here; onRefreshComplete has to be called later, as
		// PhotoFindListener.onSuccess does.
		this.downContactPhoto.loadNextPage();
	}
}
