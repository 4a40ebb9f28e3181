/*
 * Signs a user in to Bmob with Sina Weibo credentials. login reads cached "AuthData" JSON and, if
 * it holds a "weibo" object, passes only that object to AuthLogin.loginWithAuthData. Otherwise it
 * starts Weibo authorization, whose result goes to a WeiboAuthListener built around this helper.
 * The four-argument constructor supplies the context, key, redirect URL, cache and listener that
 * login needs.
 */
package login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.listener.OtherLoginListener;

import com.sina.weibo.sdk.auth.WeiboAuth;

import store.AuthCache;

import auth.AuthLogin;

import com.ixderex.setphoto.util.AppUtils;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeiboLoginHelper{
	
	/**
	 * 初始化本类需要的变量
	 * 
	 * @param context
	 *            上下文对象
	 */
	public WeiboLoginHelper(Context context, String appKey,
			String redirectUrl, OtherLoginListener loginListener) {
		this.context = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.loginListener = loginListener;
		this.authCache = new AuthCache(this.context);
	}


	private WeiboAuth weiboAuth;

	/**
	 * 上下文对象
	 */
	Context context;

	/**
	 * 重定向地址
	 */
	private String redirectUrl;

	/**
	 * App key
	 */
	private String appKey;

	/**
	 * 一个存储实体类，用来暂存数据
	 */
	AuthCache authCache;
	/**
	 * bmob登录接口
	 */
	OtherLoginListener loginListener;

	/**
	 * MD5加密
	 * 
	 * @param s
	 * @return
	 */

	private final static String MD5_TYPE = "MD5";
	/**
	 * Hashes the string's bytes in the default charset and returns 32 lowercase hex characters,
	 * high nibble first; for example, byte 0x3C gives "3c". It returns null when hashing fails,
	 * including when s is null.
	 */
	public final static String md5(String s) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] btInput = s.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance(MD5_TYPE);
			mdInst.update(btInput);
			final byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Masking with 0xF after the shift keeps the index within 0..15 even for negative,
				// sign-extended bytes.
				str[(k++)] = hexDigits[(byte0 >>> 4 & 0xF)];
				str[(k++)] = hexDigits[(byte0 & 0xF)];
			}
			return new String(str);
		} catch (Exception localException) {
		}
		return null;
	}


    /**
	 * 开始认证——新浪微博
	 */
	private void startWeiboAuth() {
		// With no network, only a toast is shown and loginListener is never called.
		if (AppUtils.isNetworkAvailable(context)) {
			weiboAuth = new WeiboAuth(this.context, this.appKey, this.redirectUrl, "email");
			weiboAuth.anthorize(new WeiboAuthListener(this));
		} else {
			Toast.makeText(this.context, "无网络连接...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 判断是否有本地数据，有本地数据就用本地数据登录
	 */
	public final void login() {
		String authData = authCache.getString("AuthData", "");
		if (TextUtils.isEmpty(authData)) {
			startWeiboAuth();
		} else {
			try {
				// Cached data that is not valid JSON only prints a stack trace, and neither login
				// nor authorization happens.
				if (new JSONObject(authData).optJSONObject("weibo") != null) {
					final JSONObject jo = new JSONObject(authData);
					AuthLogin.loginWithAuthData(
							context,
							new JSONObject().put("weibo",
									jo.optJSONObject("weibo")),
							loginListener);
				} else {
					startWeiboAuth();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public WeiboLoginHelper(){
		
	}
}
