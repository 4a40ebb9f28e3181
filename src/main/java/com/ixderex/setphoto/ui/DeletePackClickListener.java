/*
 * Dialog button handler that deletes one custom avatar pack by starting DeletePackTask with the
 * bean taken from CustomPhotoPack.photos. For example, list position 1 maps to photos.get(0). The
 * button index is ignored.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

import com.ixderex.setphoto.bean.PhotoPackBean;

final  class DeletePackClickListener implements DialogInterface.OnClickListener {
	final CustomPhotoPack customPhotoPack;
	private final int position;

	DeletePackClickListener(CustomPhotoPack customPhotoPack, int position) {
		this.customPhotoPack = customPhotoPack;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 列表第一行是下拉头部，所以下标减一
		new DeletePackTask(this.customPhotoPack)
				.execute(new PhotoPackBean[] { this.customPhotoPack.photos
						.get(this.position - 1) });
	}
}
