/*
 * Accepts every file name except size.txt, in any letter case; accept never uses the stored pack.
 */
package com.ixderex.setphoto.ui;

import java.io.File;
import java.io.FilenameFilter;

final class SizeTxtFilter implements FilenameFilter
{
	
	final MyPhotoPack pack;

	SizeTxtFilter(MyPhotoPack pack){
		this.pack=pack;
	}

	@Override
	public final boolean accept(File filedir, String filename)
	{
		return !"size.txt".equalsIgnoreCase(filename);
	}
}
