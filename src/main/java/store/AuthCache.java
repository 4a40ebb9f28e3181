package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录数据缓存
 */
public final class AuthCache {
	private SharedPreferences preferences;

	public AuthCache(Context context) {
		this.preferences = context.getSharedPreferences("AuthCache", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
