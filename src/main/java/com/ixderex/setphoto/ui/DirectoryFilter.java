/*
 * FilenameFilter that accepts a name only if the entry it names in the listed folder is a
 * directory.
 */
package com.ixderex.setphoto.ui;

import java.io.File;
import java.io.FilenameFilter;

final class DirectoryFilter implements FilenameFilter {
	final CustomPhotoPack customPhotoPack;
	DirectoryFilter(CustomPhotoPack customPhotoPack) {
		this.customPhotoPack = customPhotoPack;
	}
	@Override
	public final boolean accept(File file, String name) {
		return new File(file, name).isDirectory();
	}

}
