/*
 * BmobQuery here calls both methods on the main thread.
 */
package cn.bmob.v3.listener;

import java.util.List;

/**
 * Stand-in for the Bmob backend's query callback; T names the table.
 */
public abstract class FindListener<T> {
	public abstract void onSuccess(List<T> list);

	public abstract void onError(int code, String message);
}
