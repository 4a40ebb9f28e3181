/*
 * Dialog button handler that starts a DeletePhotoTask for the backup at the list position captured
 * when the listener was built, whatever button index is reported.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

final class BackupItemClickListener implements DialogInterface.OnClickListener {
	final MyBackActivity myBackActivity;
	private final int position;

	BackupItemClickListener(MyBackActivity myBackActivity, int position) {
		this.myBackActivity = myBackActivity;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new DeletePhotoTask(this.myBackActivity, this.position).execute(
				new Void[0]);
	}
}
