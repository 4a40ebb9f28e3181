/*
 * Exercises the main screen: which entries open which screens, and how trial mode and a lost
 * connection block some of them. It also covers the help dialogs, replacing contact photos with
 * avatars fetched by IM number, and clearing all photos from the menu. Trial mode is switched
 * between clicks through AppUtils.setEnabled.
 */
package com.ixderex.setphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

	/**
	 * Clicks a view and returns the class name of the activity it started, or null when a toast
	 * blocked it. Each call takes the recorded intent off Robolectric's queue, so results don't
	 * carry over between clicks.
	 */
	private String click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		android.content.Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void entriesOpenTheirScreensAndTrialAndOfflineOnlyToast() throws Exception {
		AppUtils.setEnabled(true);
		MainActivity activity = startMain();
		// the licensing stand-in refuses: the app stays the trial
		assertFalse(AppUtils.isEnabled());
		assertEquals(MyPhotoPack.class.getName(), click(activity, R.id.main_spw_myphoto));
		assertEquals(DownContactPhoto.class.getName(), click(activity, R.id.main_spw_downphoto));
		assertEquals(MyBackActivity.class.getName(), click(activity, R.id.main_btn_mybackphoto));
		// Custom packs are closed to the trial, so the click starts nothing and only toasts.
		assertNull(click(activity, R.id.main_spw_customphoto));
		assertEquals("Sorry,该功能不对试用版开放哦", ShadowToast.getTextOfLatestToast());
		AppUtils.setEnabled(true);
		assertEquals(CustomPhotoPack.class.getName(), click(activity, R.id.main_spw_customphoto));
		// Set back to the trial before the offline checks.
		AppUtils.setEnabled(false);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing both the mobile and the Wi-Fi network info leaves the app offline, so the two
		// online entries only toast.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertNull(click(activity, R.id.main_spw_downphoto));
		assertEquals("该功能需要联网才能使用哦", ShadowToast.getTextOfLatestToast());
		assertNull(click(activity, R.id.main_spw_qqphoto));
		assertEquals("该功能需要联网才能使用哦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpButtonsShowTheirTexts() throws Exception {
		MainActivity activity = startMain();
		activity.findViewById(R.id.main_btn_qqhelp).performClick();
		waitFor(() -> true);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.help_qq), shadowOf(dialog).getMessage());
		assertEquals("使用QQ头像替换", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		activity.findViewById(R.id.main_btn_customhelp).performClick();
		waitFor(() -> true);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.help_custom), shadowOf(dialog).getMessage());
	}

	@Test
	public void qqAvatarsReplaceThePhotosOfContactsWithImNumbers() throws Exception {
		// The avatar URL template has {0} for the IM number; the server answers 111.png and
		// 222.png with 10- and 12-pixel pictures.
		FILES.put("/QQPhotoURL.json", ("[{\"url\": \"" + server + "/qq/{0}.png\"}]").getBytes());
		FILES.put("/qq/111.png", png(10, 0xff0000));
		FILES.put("/qq/222.png", png(12, 0x00ff00));
		String ann = addContact(1, "Ann", "111", null);
		// Bob's number has spaces around it yet still fetches 222.png, so it is trimmed; his old
		// photo is replaced.
		String bob = addContact(2, "Bob", " 222 ", png(4, 0));
		String cid = addContact(3, "Cid", null, null);
		MainActivity activity = startMain();
		// The template is loaded from /QQPhotoURL.json after launch, so the click waits until it
		// points at the test server.
		waitFor(() -> AppUtils.getAvatarUrl().startsWith(server));
		activity.findViewById(R.id.main_spw_qqphoto).performClick();
		waitFor(() -> "头像修改成功，可到联系人中查看".equals(ShadowToast.getTextOfLatestToast()));
		Bitmap a = BitmapFactory.decodeByteArray(photoOf(ann), 0, photoOf(ann).length);
		Bitmap b = BitmapFactory.decodeByteArray(photoOf(bob), 0, photoOf(bob).length);
		// The stored photos are twice the fetched size: 10 becomes 20 wide, and 12 becomes 24
		// high.
		assertEquals(20, a.getWidth());
		assertEquals(24, b.getHeight());
		assertNull(photoOf(cid));
	}

	@Test
	public void qqAvatarsToastWhenNoContactHasAnImNumberOrAnAvatarFails() throws Exception {
		addContact(1, "Ann", null, null);
		MainActivity activity = startMain();
		activity.findViewById(R.id.main_spw_qqphoto).performClick();
		waitFor(() -> "您的联系人都没设置QQ号，无法使用QQ头像修改哦".equals(ShadowToast.getTextOfLatestToast()));
		// A template path the server lacks makes Bob's fetch fail, so the failure toast shows and
		// his photo stays unset.
		AppUtils.setAvatarUrl(server + "/missing/{0}.png");
		addContact(2, "Bob", "333", null);
		activity.findViewById(R.id.main_spw_qqphoto).performClick();
		waitFor(() -> "修改失败，网络出现问题，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(photoOf("2"));
	}

	@Test
	public void clearingPhotosLeavesNoContactWithOne() throws Exception {
		String ann = addContact(1, "Ann", null, png(4, 0));
		String bob = addContact(2, "Bob", "5", png(4, 0xffffff));
		MainActivity activity = startMain();
		shadowOf(activity).clickMenuItem(R.id.main_menu_clear);
		waitFor(() -> photoOf(ann) == null && photoOf(bob) == null);
	}
}
