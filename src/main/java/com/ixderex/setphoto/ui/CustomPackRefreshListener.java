/*
 * On pull-to-refresh, stamps the list header with the current date and time in short form and
 * reloads CustomPhotoPack's page at pageIndex.
 */
package com.ixderex.setphoto.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final  class CustomPackRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CustomPhotoPack customPhotoPack;
	CustomPackRefreshListener(CustomPhotoPack customPhotoPack) {
		this.customPhotoPack = customPhotoPack;
	}

	public final void onRefresh(PullToRefreshBase refreshView) {
		// FORMAT_SHOW_TIME, FORMAT_SHOW_DATE and FORMAT_ABBREV_ALL together give a short label
		// with both date and time in the device locale.
		String label = DateUtils.formatDateTime(this.customPhotoPack.getApplicationContext(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Loads the page at CustomPhotoPack's current page index.
		this.customPhotoPack.loadPage(this.customPhotoPack.pageIndex);
	}
}
