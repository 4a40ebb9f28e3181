/*
 * Accepts a file name only when MyPhotoPack.isPhoto approves it; the directory argument plays no
 * part.
 */
package com.ixderex.setphoto.ui;

import java.io.File;
import java.io.FilenameFilter;

final class PhotoFileFilter implements FilenameFilter
{
	
	PhotoFileFilter(MyPhotoPack pack){
		this.pack=pack;
	}

	final MyPhotoPack pack;

	@Override
	public final boolean accept(File filedir, String filename)
	{
		return pack.isPhoto(filename);
	}
}
