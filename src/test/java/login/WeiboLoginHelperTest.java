/*
 * Checks WeiboLoginHelper's login. The first login authorizes, passes the auth data to the
 * listener and caches it in AuthCache under AuthData. A later login reuses the cache, and offline
 * the helper only toasts.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.bmob.v3.listener.OtherLoginListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.AuthCache;

@RunWith(RobolectricTestRunner.class)
public class WeiboLoginHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Holds the last auth data given to onSuccess; it stays null while no login succeeds.
	 */
	private JSONObject loggedIn;
	private final OtherLoginListener listener = new OtherLoginListener() {
		@Override
		public void onSuccess(JSONObject authData) {
			loggedIn = authData;
		}

		@Override
		public void onFailure(int code, String message) {
		}
	};

	@Test
	public void firstLoginAuthorizesCachesAndLogsInThenTheCacheIsUsed() throws Exception {
		new WeiboLoginHelper(context, "KEY", "http://localhost/cb", listener).login();
		// The authorizer answers "token-" plus the app key, so token-KEY marks the fresh
		// authorization, nested under weibo.
		assertEquals("token-KEY", loggedIn.getJSONObject("weibo").getString("access_token"));
		String cached = new AuthCache(context).getString("AuthData", "");
		assertEquals("token-KEY", new JSONObject(cached).getJSONObject("weibo").getString("access_token"));

		// A different cached token shows where the second login's data came from: "cached" means
		// no new authorization took place.
		new AuthCache(context).putString("AuthData", "{\"weibo\":{\"access_token\":\"cached\"}}");
		new WeiboLoginHelper(context, "KEY", "http://localhost/cb", listener).login();
		assertEquals("cached", loggedIn.getJSONObject("weibo").getString("access_token"));
	}

	@Test
	public void offlineLoginOnlyToasts() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		new WeiboLoginHelper(context, "KEY", "http://localhost/cb", listener).login();
		assertEquals("无网络连接...", ShadowToast.getTextOfLatestToast());
		// onFailure does nothing, so null shows only that onSuccess was not reached.
		assertNull(loggedIn);
	}
}
