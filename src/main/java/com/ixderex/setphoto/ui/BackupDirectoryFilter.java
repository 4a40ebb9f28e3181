/*
 * FileFilter that accepts directories and rejects every other entry, so listFiles with it returns
 * only subfolders.
 */
package com.ixderex.setphoto.ui;

import java.io.File;
import java.io.FileFilter;

final  class BackupDirectoryFilter implements FileFilter
{
	final MyBackActivity myBackActivity;
	BackupDirectoryFilter(MyBackActivity myBackActivity) {
		this.myBackActivity = myBackActivity;
	}

	public final boolean accept(File file) {
		return file.isDirectory();
	}
}
