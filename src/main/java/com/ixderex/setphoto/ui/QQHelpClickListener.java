/*
 * Fills MainActivity's shared helpDialog with a title and the help_qq text, then shows it with tag
 * QQ. CustomHelpClickListener uses the same dialog, so each click replaces the previous title and
 * message.
 */
package com.ixderex.setphoto.ui;

import android.view.View;

import com.ixderex.setphoto.R;

final  class QQHelpClickListener implements View.OnClickListener {
	final MainActivity mainActivity;

	QQHelpClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onClick(View view) {
		this.mainActivity.helpDialog.setTitle("\u4f7f\u7528QQ\u5934\u50cf\u66ff\u6362");
		this.mainActivity.helpDialog.setMessage(
				this.mainActivity.getResources().getString(R.string.help_qq));
		this.mainActivity.helpDialog.show(this.mainActivity.fragmentManager,
				"QQ");
	}
}
