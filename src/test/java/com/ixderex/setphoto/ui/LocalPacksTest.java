/*
 * Checks the two local pack screens. Downloaded packs are kept as photo and thumbnail folders plus
 * two zips in app directories, and custom packs are folders under the custom photo directory.
 * Files are laid out first; then each screen is opened from the main screen and its list,
 * delete-after-confirm and open paths are checked.
 */
package com.ixderex.setphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocalPacksTest extends AppTestSupport {

	/**
	 * Parent folders are made first; mkdirs's result is ignored because they may exist from an
	 * earlier write.
	 */
	private static File write(File file, byte[] bytes) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return file;
	}

	private static void confirm() throws Exception {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void myPacksListsADownloadedPackAndDeletesItsZipsAndFolders() throws Exception {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		File photos = new File(AppUtils.getPhotoDir(context), "sea");
		File thumbs = new File(AppUtils.getThumbDir(context), "sea");
		write(new File(photos, "1.png"), png(8, 0xff0000));
		write(new File(photos, "2.jpg"), png(8, 0x00ff00));
		// size.txt says 2 and the folder holds two pictures, so the count of 2 checked below
		// agrees with either.
		write(new File(photos, "size.txt"), "2".getBytes());
		write(new File(thumbs, "1.png"), png(4, 0xff0000));
		File zip = write(new File(AppUtils.getZipDir(context), "sea.zip"), zip("1.png"));
		File smallZip = write(new File(AppUtils.getPhotoZipDir(context), "sea_s.zip"), zip("1.png"));

		MyPhotoPack activity = open(startMain(), R.id.main_spw_myphoto, MyPhotoPack.class);
		assertEquals(1, activity.packs.size());
		assertEquals("sea", activity.packs.get(0).getName());
		assertEquals(2, activity.packs.get(0).getCount());
		assertNotNull(activity.packs.get(0).getThumb());

		// Position 1 selects the only pack, since rows start one past their index; nothing is
		// deleted before OK.
		activity.onItemLongClick(null, null, 1, 0);
		confirm();
		waitFor(() -> activity.packs.isEmpty());
		assertFalse(photos.exists() || thumbs.exists() || zip.exists() || smallZip.exists());
	}

	@Test
	public void customPacksListOnlyFoldersAndDeleteOne() throws Exception {
		File root = AppUtils.getSdCustomPhotoDir();
		write(new File(root, "cats/a.png"), png(8, 0x123456));
		write(new File(root, "dogs/b.jpg"), png(8, 0x654321));
		// A plain file at the root is no pack: it is not listed, and it survives the delete.
		write(new File(root, "notes.txt"), "not a pack".getBytes());

		CustomPhotoPack activity = openCustomPacks();
		assertEquals(2, activity.photos.size());
		String first = activity.photos.get(0).getName();
		assertEquals(1, activity.photos.get(0).getCount());

		// Returning true consumes the press in Android's list callbacks.
		assertTrue("a long press opens no pack under the dialog", activity.onItemLongClick(null, null, 1, 0));
		confirm();
		waitFor(() -> activity.photos.size() == 1);
		// first, read at index 0, is the pack at position 1.
		assertFalse(new File(root, first).exists());
		assertTrue(new File(root, "notes.txt").exists());

		String left = activity.photos.get(0).getName();
		// After the delete, position 1 is the remaining pack, and its detail screen gets that
		// pack's folder name.
		activity.onItemClick(null, null, 1, 0);
		PhotoDetail detail = Robolectric.buildActivity(PhotoDetail.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		assertEquals(left, detail.getIntent().getStringExtra("name"));
		assertEquals(1, detail.photoAdapter.getCount());
	}

	@Test
	public void customPacksShowTheHintWhenThereAreNone() throws Exception {
		CustomPhotoPack activity = openCustomPacks();
		TextView hint = (TextView) activity.findViewById(R.id.sub_txt);
		assertTrue(hint.getText().toString().contains("CustomPhoto"));
		// With no custom folders the list is hidden, and the hint naming CustomPhoto shows
		// instead.
		assertEquals(View.GONE, activity.findViewById(R.id.downphoto_plv).getVisibility());
	}
}
