/*
 * anthorize answers at once with a token built from the app key, ignoring the other arguments and
 * showing no sign-in page.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's authorization: it completes at once with a token for the app key.
 */
public class WeiboAuth {
	private final String appKey;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	public void anthorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("uid", appKey);
		values.putString("access_token", "token-" + appKey);
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}
}
