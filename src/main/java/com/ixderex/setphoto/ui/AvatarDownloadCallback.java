/*
 * Handles the binary response of an avatar pack download: it shows progress in the caller's
 * DiaLoadind, saves the bytes to a file and passes the pack name on to UnzipAvatarTask. If the
 * request fails or the write throws, it shows a toast, deletes any partial file and dismisses the
 * dialogs, so no half-written zip is left for a later unzip.
 */
package com.ixderex.setphoto.ui;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the downloaded pack to downloadFile, then starts UnzipAvatarTask with the same
 * applyAvatar and withoutPhoto flags.
 */
final  class AvatarDownloadCallback extends BinaryHttpResponseHandler
{
	final PhotoDetail photoDetail;
	private final File downloadFile;
	private final boolean applyAvatar;
	private final boolean withoutPhoto;
	private final String avatarName;
	private final DiaLoadind loadingDialog;

	AvatarDownloadCallback(PhotoDetail photoDetail, File downloadFile, boolean applyAvatar, boolean withoutPhoto, String avatarName, DiaLoadind loadingDialog)
	{
		// The loopj handler accepts only responses whose content type is listed in
		// PhotoDetail.ZIP_TYPES.
		super(PhotoDetail.ZIP_TYPES);
		this.photoDetail = photoDetail;
		this.downloadFile = downloadFile;
		this.applyAvatar = applyAvatar;
		this.withoutPhoto = withoutPhoto;
		this.avatarName = avatarName;
		this.loadingDialog = loadingDialog;
	}

	public final void onProgress(int count, int total)
	{
		this.loadingDialog.setMax(total);
		this.loadingDialog.setProgress(count);
		// The percentage uses integer arithmetic: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
		this.loadingDialog.setMessage("\u4e0b\u8f7d\u4e2d\uff08" + count * 100 / total + "%)");
		super.onProgress(count, total);
	}

	public final void onFailure(Throwable error) {
		this.photoDetail.loadingDialog.dismiss();
		AppUtils.showToast(this.photoDetail, "\u4e0b\u8f7d\u5931\u8d25" + error.getMessage());
		if (this.downloadFile.exists())
			this.downloadFile.delete();
		this.loadingDialog.dismiss();
	}

	public final void onSuccess(byte[] data) {
		try {
			FileOutputStream outputStream = new FileOutputStream(this.downloadFile);
			try {
				outputStream.write(data);
			} finally {
				outputStream.close();
			}
			// The stream is closed before the unzip task starts, so the task reads the complete
			// file.
			new UnzipAvatarTask(this.photoDetail, this.applyAvatar, this.withoutPhoto)
					.execute(
							new String[] { this.avatarName });
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(this.photoDetail, "\u4e0b\u8f7d\u5931\u8d25");
			this.photoDetail.loadingDialog.dismiss();
			if (this.downloadFile.exists())
				this.downloadFile.delete();
		}
		this.loadingDialog.dismiss();
	}
}
