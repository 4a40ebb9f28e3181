/*
 * Follows a pack from the online list or the custom folder into the detail screen and checks what
 * that screen does with it. The screen shows thumbnails from the small zip, downloads and unpacks
 * the full one, and applies pictures to contacts with or without photos. It also gives a picked
 * picture to one contact and cleans up after a failed download. One test instead inflates the
 * loading dialog layout and checks its padding after a resize.
 */
package com.ixderex.setphoto.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.contacts.ContactPhotoWriter;
import com.ixderex.setphoto.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest extends AppTestSupport {

	/** Opens the online pack "sea" from the online list, as a user does. */
	private PhotoDetail openOnlinePack() throws Exception {
		// The thumbnail zip holds a, b and c.png and the full zip holds 1 to 3.png, so a file name
		// tells which zip it came from.
		FILES.put("/Photo.json", ("[" + DownContactPhotoTest.packRow("sea", "2026-01-01 00:00:00") + "]").getBytes());
		FILES.put("/sea_s.zip", zip("a.png", "b.png", "c.png"));
		FILES.put("/sea.zip", zip("1.png", "2.png", "3.png"));
		DownContactPhoto list = open(startMain(), R.id.main_spw_downphoto, DownContactPhoto.class);
		waitFor(() -> list.photos.size() == 1);
		list.onItemClick(null, null, 1, 0);
		PhotoDetail detail = Robolectric.buildActivity(PhotoDetail.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		// The count reaches 3 only once the thumbnail zip is fetched and unpacked.
		waitFor(() -> detail.photoAdapter.getCount() == 3);
		return detail;
	}

	/**
	 * Picks a menu item and answers its dialog with the given button; a caller that gets a second
	 * dialog presses it itself.
	 */
	private void answer(PhotoDetail detail, int menuId, int button) throws Exception {
		shadowOf(detail).clickMenuItem(menuId);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		waitFor(() -> true);
	}

	@Test
	public void onlinePackShowsItsThumbnails() throws Exception {
		PhotoDetail detail = openOnlinePack();
		// Items are file paths under the pack's thumbnail folder, and the small zip is kept after
		// unpacking.
		assertEquals(new File(AppUtils.getThumbDir(detail), "sea/a.png").getAbsolutePath(),
				detail.photoAdapter.getItem(0));
		assertTrue(new File(AppUtils.getPhotoZipDir(detail), "sea_s.zip").exists());
	}

	@Test
	public void downloadUnzipsThePackIntoItsFolder() throws Exception {
		PhotoDetail detail = openOnlinePack();
		answer(detail, R.id.photodetail_download, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "头像包下载完成".equals(ShadowToast.getTextOfLatestToast()));
		// 3.png in the photo folder shows the unpack finished; the full zip stays in the zip
		// folder.
		assertTrue(new File(AppUtils.getPhotoDir(detail), "sea/3.png").isFile());
		assertTrue(new File(AppUtils.getZipDir(detail), "sea.zip").isFile());
	}

	@Test
	public void applyingAnUndownloadedPackToContactsWithoutPhotoDownloadsItFirst() throws Exception {
		String ann = addContact(1, "Ann", null, null);
		byte[] bobsPhoto = png(4, 0);
		String bob = addContact(2, "Bob", null, bobsPhoto);
		PhotoDetail detail = openOnlinePack();
		// Applying a pack not yet downloaded raises a second dialog, also answered with OK, before
		// any photos are written.
		answer(detail, R.id.photodetail_apply, AlertDialog.BUTTON_POSITIVE);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "头像修改完成，可到联系人中查看".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(photoOf(ann));
		// OK on the first dialog picks the contacts without photos, so Bob's bytes are untouched.
		assertArrayEquals(bobsPhoto, photoOf(bob));
	}

	/** Opens the custom pack "mine", holding one picture, and applies it to every contact. */
	private PhotoDetail applyCustomPackToAll() throws Exception {
		File pack = new File(AppUtils.getSdCustomPhotoDir(), "mine");
		pack.mkdirs();
		java.nio.file.Files.write(new File(pack, "x.png").toPath(), png(6, 0xff00ff));
		CustomPhotoPack packs = openCustomPacks();
		packs.onItemClick(null, null, 1, 0);
		PhotoDetail detail = Robolectric.buildActivity(PhotoDetail.class, shadowOf(packs).getNextStartedActivity())
				.setup().get();
		// The negative button picks every contact, the other of the two choices.
		answer(detail, R.id.photodetail_apply, AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "头像修改完成，可到联系人中查看".equals(ShadowToast.getTextOfLatestToast()));
		return detail;
	}

	@Test
	public void applyingALocalPackToAllSetsEveryContactsPhoto() throws Exception {
		String ann = addContact(1, "Ann", null, null);
		byte[] bobsPhoto = png(4, 0);
		String bob = addContact(2, "Bob", null, bobsPhoto);
		assertEquals(1, applyCustomPackToAll().photoAdapter.getCount());
		assertNotNull(photoOf(ann));
		// Unlike the OK choice, this one overwrites Bob's existing photo.
		assertFalse(java.util.Arrays.equals(bobsPhoto, photoOf(bob)));
	}

	/** Native graphics decode a folder to null, as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aFolderInsideAPackIsSkippedAndTheApplyFinishes() throws Exception {
		String ann = addContact(1, "Ann", null, null);
		String bob = addContact(2, "Bob", null, null);
		// An empty folder sits beside x.png, so with two contacts one of them meets the folder;
		// the apply must still reach its toast.
		new File(AppUtils.getSdCustomPhotoDir(), "mine/sub").mkdirs();
		applyCustomPackToAll();
		assertTrue("the picture goes to one contact, the folder's turn is skipped",
				(photoOf(ann) == null) != (photoOf(bob) == null));
	}

	@Test
	public void theLoadingWheelStaysCentredWhenItsSizeChanges() {
		View wheel = LayoutInflater.from(org.robolectric.RuntimeEnvironment.getApplication()).inflate(R.layout.dialog_loading, null);
		wheel.layout(0, 0, 300, 200);
		wheel.layout(0, 0, 320, 200);
		// The second layout at a new width must recompute the padding rather than keep the first
		// result.
		assertEquals(5 + 60, wheel.getPaddingLeft());
		assertEquals(5, wheel.getPaddingTop());
	}

	@Test
	public void aPickedPictureBecomesThatContactsPhoto() throws Exception {
		String bob = addContact(7, "Bob", null, null);
		PhotoDetail detail = openOnlinePack();
		((android.widget.GridView) detail.findViewById(R.id.photodetail_grid)).performItemClick(null, 1, 1);
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		// The bytes are compared one for one, so the picked picture is stored unchanged.
		assertArrayEquals(ContactPhotoWriter.readFileBytes(detail.photoAdapter.getItem(1)), photoOf(bob));
	}

	@Test
	public void aFailedDownloadToastsAndLeavesNoZip() throws Exception {
		PhotoDetail detail = openOnlinePack();
		// Removing the full zip after the list has loaded fails only the download, which must
		// leave neither the zip nor the pack folder.
		FILES.remove("/sea.zip");
		answer(detail, R.id.photodetail_download, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
		assertFalse(new File(AppUtils.getZipDir(detail), "sea.zip").exists());
		assertFalse(new File(AppUtils.getPhotoDir(detail), "sea").exists());
	}
}
