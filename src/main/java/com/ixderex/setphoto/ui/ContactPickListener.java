/*
 * Opens the system contact picker for a result with request code 0, shows a hint toast, and stores
 * the tapped adapter item in PhotoDetail.photoPath.
 */
package com.ixderex.setphoto.ui;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 列表项点击：打开联系人选择，并记下所点的图片
 */
final class ContactPickListener implements AdapterView.OnItemClickListener {
	final PhotoDetail photoDetail;

	ContactPickListener(PhotoDetail photoDetail) {
		this.photoDetail = photoDetail;
	}

	public final void onItemClick(
			AdapterView<?> parent, View view, int position, long id) {
		Intent contactIntent = new Intent(
				Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		this.photoDetail.startActivityForResult(contactIntent,
				0);
		Toast.makeText(this.photoDetail, "\u8bf7\u9009\u62e9\u9700\u8981\u66ff\u6362\u7684\u8054\u7cfb\u4eba",
				Toast.LENGTH_SHORT).show();
		// startActivityForResult returns at once, so photoPath is set here before the picker's
		// result can reach the activity.
		this.photoDetail.photoPath = this.photoDetail.photoAdapter.getItem(position);
	}
}
