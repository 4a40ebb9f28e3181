/*
 * Calls onSuccess at once on the caller's thread with the auth data unchanged; it contacts no
 * server and never reports failure.
 */
package auth;

import android.content.Context;

import cn.bmob.v3.listener.OtherLoginListener;

import org.json.JSONObject;

/**
 * Stand-in for the Bmob third-party sign-in: accepts the auth data as it is.
 */
public class AuthLogin {
	public static void loginWithAuthData(Context context, JSONObject authData, OtherLoginListener listener) {
		listener.onSuccess(authData);
	}
}
