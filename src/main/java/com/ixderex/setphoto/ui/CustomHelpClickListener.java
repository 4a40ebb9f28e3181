/*
 * Fills MainActivity's shared helpDialog with a title and the help_custom text, then shows it with
 * tag custom. QQHelpClickListener sets the same dialog, so each click overwrites the previous
 * text.
 */
package com.ixderex.setphoto.ui;

import android.view.View;

import com.ixderex.setphoto.R;

final  class CustomHelpClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	
	CustomHelpClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onClick(View view) {
		this.mainActivity.helpDialog.setTitle("\u81ea\u5b9a\u4e49\u5934\u50cf\u5305");
		this.mainActivity.helpDialog.setMessage(
				this.mainActivity.getResources().getString(R.string.help_custom));
		this.mainActivity.helpDialog.show(this.mainActivity.fragmentManager,
				"custom");
	}
}
