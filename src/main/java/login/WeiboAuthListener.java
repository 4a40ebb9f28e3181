package login;

import android.os.Bundle;

import auth.AuthLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博授权回调：缓存授权数据，再用它登录
 */
final class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
	final WeiboLoginHelper helper;

	WeiboAuthListener(WeiboLoginHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onComplete(Bundle values) {
		try {
			JSONObject weibo = new JSONObject();
			for (String key : values.keySet()) {
				weibo.put(key, values.getString(key));
			}
			JSONObject authData = new JSONObject().put("weibo", weibo);
			helper.authCache.putString("AuthData", authData.toString());
			AuthLogin.loginWithAuthData(helper.context, authData, helper.loginListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
