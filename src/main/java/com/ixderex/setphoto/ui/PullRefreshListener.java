/*
 * On a pull-to-refresh gesture, sets the view's last-updated label to the current date and time in
 * abbreviated form, then reloads the page the pack currently holds.
 */
package com.ixderex.setphoto.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	
	final MyPhotoPack pack;
	
	PullRefreshListener(MyPhotoPack pack){
		this.pack=pack;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(pack.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Pass the refresh time label to the view
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Reloads pageIndex as it stands rather than moving to another page.
		pack.loadPage(pack.pageIndex);
	}
	
}
