package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the page statistics service: records nothing.
 */
public class StatService {
	/** page resumed */
	public static void onResume(Context context) {
	}

	/** page paused */
	public static void onPause(Context context) {
	}
}
