package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's authorization callback.
 */
public interface WeiboAuthListener {
	void onComplete(Bundle values);
}
