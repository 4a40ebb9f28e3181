/*
 * Tests the online pack list against rows that BmobQuery reads as /Photo.json from the test
 * server. It covers ordering, the trial's limit on opening packs, the extras handed to the detail
 * screen, paging on pull-up, and the toast when the query fails.
 */
package com.ixderex.setphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownContactPhotoTest extends AppTestSupport {

	/**
	 * Row i's createdAt is one day later than row i-1's, with a two-digit day so that text order
	 * matches time order; pack0 is the oldest.
	 */
	static String packs(int count) {
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < count; i++) {
			json.append(i == 0 ? "" : ",").append(packRow("pack" + i, String.format("2026-01-%02d 10:00:00", i + 1)));
		}
		return json.append("]").toString();
	}

	static String packRow(String name, String createdAt) {
		return "{\"name\":\"" + name + "\",\"createdAt\":\"" + createdAt + "\",\"count\":3,\"size\":1.5,"
				+ "\"thumbZip\":{\"url\":\"" + server + "/" + name + "_s.zip\"},"
				+ "\"photo\":{\"url\":\"" + server + "/" + name + ".zip\"}}";
	}

	@Test
	public void listsPacksNewestFirstAndTrialOpensOnlyTheFirstThree() throws Exception {
		FILES.put("/Photo.json", packs(5).getBytes());
		DownContactPhoto activity = open(startMain(), R.id.main_spw_downphoto, DownContactPhoto.class);
		waitFor(() -> activity.photos.size() == 5);
		assertEquals("pack4", activity.photos.get(0).getName());
		assertEquals("pack0", activity.photos.get(4).getName());
		AppUtils.setEnabled(false);
		// Position p shows photos[p-1], so 4 is pack3, the fourth pack, which the trial refuses,
		// while 3 is pack2, the third, which opens.
		activity.onItemClick(null, null, 4, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Sorry,试用版只能试用前三个头像包哦", ShadowToast.getTextOfLatestToast());
		activity.onItemClick(null, null, 3, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("pack2", intent.getStringExtra("name"));
		assertEquals(server + "/pack2_s.zip", intent.getStringExtra("thumbUrl"));
		assertEquals(server + "/pack2.zip", intent.getStringExtra("fileUrl"));
	}

	@Test
	public void aFailedQueryToastsAndCloses() throws Exception {
		// Nothing is put at /Photo.json, so the query fails and the screen toasts and finishes.
		DownContactPhoto activity = open(startMain(), R.id.main_spw_downphoto, DownContactPhoto.class);
		waitFor(activity::isFinishing);
		assertEquals("Sorry，网络出现问题，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pullingUpLoadsTheNextPageAndAnEmptyPageToasts() throws Exception {
		FILES.put("/Photo.json", packs(17).getBytes());
		DownContactPhoto activity = open(startMain(), R.id.main_spw_downphoto, DownContactPhoto.class);
		// With 17 packs the first load stops at 15, the pull-up adds the last 2, and a third load
		// finds none.
		waitFor(() -> activity.photos.size() == 15);
		// The refresh listener is called directly in place of a pull gesture.
		new DownPhotoRefreshListener(activity).onRefresh(activity.pullRefreshList);
		waitFor(() -> activity.photos.size() == 17);
		assertEquals("pack0", activity.photos.get(16).getName());
		new DownPhotoRefreshListener(activity).onRefresh(activity.pullRefreshList);
		waitFor(() -> "没有更多头像了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(17, activity.photos.size());
	}
}
