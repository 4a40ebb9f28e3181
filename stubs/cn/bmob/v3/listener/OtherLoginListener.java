/*
 * AuthLogin in these stubs calls only onSuccess.
 */
package cn.bmob.v3.listener;

import org.json.JSONObject;

/**
 * Stand-in for the Bmob third-party login callback.
 */
public abstract class OtherLoginListener {
	public abstract void onSuccess(JSONObject authData);

	public abstract void onFailure(int code, String message);
}
