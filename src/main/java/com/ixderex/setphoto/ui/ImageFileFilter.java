/*
 * Accepts names ending in jpg or png in any letter case, such as A.JPG. Only the ending is
 * checked, so no dot is required.
 */
package com.ixderex.setphoto.ui;

import java.io.File;
import java.io.FilenameFilter;

final class ImageFileFilter implements FilenameFilter {
	final CustomPhotoPack customPhotoPack;
	ImageFileFilter(CustomPhotoPack customPhotoPack) {
		this.customPhotoPack = customPhotoPack;
	}
	@Override
	public final boolean accept(File dir, String filename) {
		return (filename.toLowerCase().endsWith("jpg")) || 
				(filename.toLowerCase().endsWith("png"));
	}
}
