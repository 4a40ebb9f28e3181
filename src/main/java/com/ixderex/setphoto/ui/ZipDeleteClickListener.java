/*
 * A dialog button listener that starts a DeleteZipTask for the pack entry behind the clicked list
 * position.
 */
package com.ixderex.setphoto.ui;

import android.content.DialogInterface;

import com.ixderex.setphoto.bean.PhotoPackBean;

final class ZipDeleteClickListener implements DialogInterface.OnClickListener
{
	final MyPhotoPack pack;
	private final int position;

	/**
	 * position must be at least 1, because onClick subtracts one to index packs and 0 would make
	 * get throw.
	 */
	ZipDeleteClickListener(MyPhotoPack pack, int position)
	{
		this.pack = pack;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// list positions are one ahead of the data index
		new DeleteZipTask(pack).execute(new PhotoPackBean[] { pack.packs.get(position - 1) });
	}
}
