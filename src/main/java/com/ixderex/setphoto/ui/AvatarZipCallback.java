/*
 * Receives a zipped avatar pack, saves it to zipFile, unpacks it into targetDir and then loads
 * PhotoDetail's list from the unpacked file names. A network failure, or any exception while
 * saving or unpacking, shows a toast and dismisses PhotoDetail's loading dialog; an exception also
 * deletes the zip file.
 */
package com.ixderex.setphoto.ui;

import android.widget.Toast;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.ixderex.setphoto.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

final class AvatarZipCallback
		extends BinaryHttpResponseHandler
{
	final PhotoDetail photoDetail;
	private final File zipFile;
	private final File targetDir;

	AvatarZipCallback(PhotoDetail photoDetail, File zipFile, File targetDir)
	{
		super(PhotoDetail.ZIP_TYPES);
		this.photoDetail = photoDetail;
		this.zipFile = zipFile;
		this.targetDir = targetDir;
	}

	public final void onFailure(Throwable error) {
		Toast.makeText(this.photoDetail, "网络出现错误了", 
				Toast.LENGTH_SHORT).show();
		this.photoDetail.loadingDialog.dismiss();
	}

	public final void onSuccess(byte[] data) {
		try {
			FileOutputStream outputStream = new FileOutputStream(this.zipFile);
			try {
				outputStream.write(data);
			} finally {
				outputStream.close();
			}
			if (!this.targetDir.exists()) {
				this.targetDir.mkdir();
			}
			// Passes null in the slot where UnzipAvatarTask passes its DiaLoadind.
			ZipUtils.unzip(this.zipFile.getAbsolutePath(), this.targetDir
					.getAbsolutePath(), null);
			// allFiles is replaced with every name in targetDir before loadNextPage runs.
			this.photoDetail.allFiles = new ArrayList(Arrays
					.asList(this.targetDir.list()));
			this.photoDetail.loadNextPage();
		} catch (Exception e) {
			e.printStackTrace();
			this.zipFile.delete();
			this.photoDetail.loadingDialog.dismiss();
			Toast.makeText(this.photoDetail, "出现错误了",
					Toast.LENGTH_SHORT).show();
		}
	}
}
