/*
 * Extracts a zip archive entry by entry into a target folder, creating directories and copying
 * file contents through a 1 KB buffer. Any entry whose canonical path falls outside the target is
 * skipped. When a DiaLoadind is passed, each entry advances its progress by one and updates its
 * count message against the dialog's max, so callers set max to the entry count first. The archive
 * stream and each output file are closed in finally blocks.
 */
package com.ixderex.setphoto.util;

import com.ixderex.setphoto.ui.DiaLoadind;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
	/**
	 * @Title: unzip
	 * @Description: 解压到指定目录，dialog不为空时显示进度
	 * @param zipFile
	 * @param descDir
	 * @param dialog
	 * @throws IOException
	 */
	public static void unzip(String zipFile, String descDir, DiaLoadind dialog) throws IOException {
		ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFile));
		// The root is resolved once, with ".." and links removed, so isInside compares canonical
		// paths.
		String rootPath = new File(descDir).getCanonicalPath();

		try {
			ZipEntry entry;
			File descFile;
			FileOutputStream fop;
			int length = 0;
			while ((entry = zipIn.getNextEntry()) != null) {
				length++;
				if (dialog != null) {
					int max = dialog.getMax();
					dialog.setProgress(length);
					dialog.setMessage("\u89e3\u538b\u4e2d(" + length + "/" + max + ")");
				}
				String item = entry.getName();
				if (entry.isDirectory()) {
					// Directory entry names end in "/", so "a/b/" becomes "a/b".
					item = item.substring(0, item.length() - 1);
					descFile = new File(descDir + File.separator + item);
					if (!isInside(rootPath, descFile)) {
						continue;
					}
					descFile.mkdirs();
				} else {
					descFile = new File(descDir + File.separator + item);
					if (!isInside(rootPath, descFile)) {
						continue;
					}
					descFile.createNewFile();
					fop = new FileOutputStream(descFile);
					byte[] buffer = new byte[1024];
					int temp;
					try {
						// read returns -1 at the end of the current entry, not at the end of the
						// archive.
						while ((temp = zipIn.read(buffer)) != -1) {
							fop.write(buffer, 0, temp);
							fop.flush();
						}
					} finally {
						fop.close();
					}
				}
			}
		} finally {
			zipIn.close();
		}
	}

	// 条目必须位于解压目录之内，防止"../"等路径写到目录之外
	private static boolean isInside(String rootPath, File file) throws IOException {
		String path = file.getCanonicalPath();
		// The separator check stops a root of /x/out from accepting /x/outside.
		return path.equals(rootPath) || path.startsWith(rootPath + File.separator);
	}
}
