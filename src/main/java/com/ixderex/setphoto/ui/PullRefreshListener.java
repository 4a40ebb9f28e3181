package com.ixderex.setphoto.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.j_2;

final class PullRefreshListener implements j_2<ListView>
{
	
	final MyPhotoPack pack;
	
	PullRefreshListener(MyPhotoPack pack){
		this.pack=pack;
	}

	@Override
	public final void a(PullToRefreshBase<ListView> refreshView)
	{
		// The label is the current date and time in abbreviated form.
		String label = DateUtils.formatDateTime(pack.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Pass the refresh time label to the view
		refreshView.h().a(label);
		// This reloads the page at pack.pageIndex rather than the first page, so a refresh keeps
		// the current page.
		pack.loadPage(pack.pageIndex);
	}
	
}
