/*
 * Drives photo backup through the real screens: the main screen's backup button copies contact
 * photos into a new number-named folder under the backup directory, the backups list shows and
 * deletes such folders, and the detail screen restores photos from one. Each test lays out
 * contacts and files, clicks the views, and waits for the toast or list change that marks the end
 * of the work. It then checks the files or contact photos left behind.
 */
package com.ixderex.setphoto.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackupTest extends AppTestSupport {

	/**
	 * Presses OK on the latest dialog, so it must follow the action that opened one.
	 */
	private static void confirm() throws Exception {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void backingUpWritesEachContactsPhotoOnceIntoANewTimeFolder() throws Exception {
		byte[] annsPhoto = png(6, 0xff0000);
		addContact(1, "Ann", "42", annsPhoto);
		addContact(2, "Bob", null, png(6, 0x0000ff));
		addContact(3, "Cid", null, null);
		MainActivity activity = startMain();
		activity.findViewById(R.id.main_btn_backphoto).performClick();
		waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));
		File[] folders = AppUtils.getBackDir().listFiles();
		assertEquals(1, folders.length);
		// parseLong throws unless the folder name is a plain number.
		Long.parseLong(folders[0].getName());
		String[] names = folders[0].list();
		Arrays.sort(names);
		// Each file is named contact name, then @&@&!!, then contact id; Cid has no photo and gets
		// no file.
		assertArrayEquals(new String[] { "Ann@&@&!!1", "Bob@&@&!!2" }, names);
		// names is sorted, so names[0] is Ann's file, and it must hold her photo's exact bytes.
		assertArrayEquals(annsPhoto, Files.readAllBytes(new File(folders[0], names[0]).toPath()));
	}

	@Test
	public void backingUpWithNoPhotoToasts() throws Exception {
		addContact(1, "Ann", null, null);
		MainActivity activity = startMain();
		activity.findViewById(R.id.main_btn_backphoto).performClick();
		waitFor(() -> "没有联系人有头像，无需备份".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, AppUtils.getBackDir().list().length);
	}

	@Test
	public void myBackupsListsTheFoldersAndDeletesOne() throws Exception {
		// Only old holds a photo, so a count of 2 shows that empty folders are listed too.
		File old = new File(AppUtils.getBackDir(), "1000");
		File recent = new File(AppUtils.getBackDir(), "2000");
		Files.write(new File(mkdirs(old), "Ann@&@&!!1").toPath(), png(4, 0));
		mkdirs(recent);
		MyBackActivity activity = open(startMain(), R.id.main_btn_mybackphoto, MyBackActivity.class);
		assertEquals(2, activity.getListAdapter().getCount());
		// The position comes from backFiles, so the test does not depend on the list's order.
		int index = activity.backFiles.indexOf(old);
		activity.onItemLongClick(null, null, index, 0);
		// The folder goes only after OK, and the list shrinks later, hence the wait.
		confirm();
		waitFor(() -> activity.backFiles.size() == 1);
		assertFalse(old.exists());
		assertEquals(recent, activity.getListAdapter().getItem(0));
	}

	@Test
	public void restoringGivesEachContactItsBackedUpPhoto() throws Exception {
		// The backup files are 9 and 7 pixels wide, so the widths read back show that each contact
		// got its own file, Bob's old 4-pixel photo included.
		String ann = addContact(1, "Ann", null, null);
		String bob = addContact(2, "Bob", null, png(4, 0));
		File folder = mkdirs(new File(AppUtils.getBackDir(), "3000"));
		Files.write(new File(folder, "Ann@&@&!!1").toPath(), png(9, 0x00ff00));
		Files.write(new File(folder, "Bob@&@&!!2").toPath(), png(7, 0x00ff00));
		MyBackActivity list = open(startMain(), R.id.main_btn_mybackphoto, MyBackActivity.class);
		shadowOf(list.getListView()).performItemClick(0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		BackPhotoDetail detail = Robolectric.buildActivity(BackPhotoDetail.class, intent).setup().get();
		assertEquals(2, detail.items.size());
		shadowOf(detail).clickMenuItem(R.id.backphoto_detail_back);
		confirm();
		waitFor(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(9, android.graphics.BitmapFactory.decodeByteArray(photoOf(ann), 0, photoOf(ann).length).getWidth());
		assertEquals(7, android.graphics.BitmapFactory.decodeByteArray(photoOf(bob), 0, photoOf(bob).length).getWidth());
	}

	@Test
	public void aBackupFolderThatIsGoneShowsTheEmptyText() throws Exception {
		// The folder is deleted after the list is built, so the detail screen opens a backup that
		// is gone.
		File folder = mkdirs(new File(AppUtils.getBackDir(), "4000"));
		MyBackActivity list = open(startMain(), R.id.main_btn_mybackphoto, MyBackActivity.class);
		assertTrue(folder.delete());
		shadowOf(list.getListView()).performItemClick(0);
		BackPhotoDetail detail = Robolectric.buildActivity(BackPhotoDetail.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		waitFor(() -> true);
		assertEquals(View.GONE, detail.findViewById(android.R.id.list).getVisibility());
		assertTrue(detail.findViewById(android.R.id.empty).isShown());
	}

	/**
	 * mkdirs returns false for an existing folder, so this also proves the folder was absent.
	 */
	private static File mkdirs(File dir) {
		assertTrue(dir.mkdirs());
		return dir;
	}
}
