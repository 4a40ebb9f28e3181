/*
 * Closes the given HelpDialog fragment on a button click; it dismisses that fragment, not the
 * DialogInterface passed to onClick.
 */
package com.ixderex.setphoto.widget;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	
	DismissClickListener(HelpDialog dialog){
		this.dialog=dialog;
	}

	final HelpDialog dialog;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.dialog.dismiss();
	}
}
