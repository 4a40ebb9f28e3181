package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the page statistics service: records nothing. The served SDK (mtj-sdk) fails
 * bytecode verification under Robolectric, so its two page calls stand here under their names.
 */
public class StatService {
	/** page resumed */
	public static void onResume(Context context) {
	}

	/** page paused */
	public static void onPause(Context context) {
	}
}
