/*
 * Ignores the context, and unlike the Bmob SDK, which queries its cloud service, it needs a test
 * server that answers each table's JSON file.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.FindListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Bmob backend's query. Table T is read from the server named by the system
 * property bmob.server as server/T.json, one JSON array of rows keyed by field name (a BmobFile
 * field is {"url": ...}); it is then ordered, skipped and limited here, and the listener is
 * answered on the main thread.
 */
public class BmobQuery<T> {
	private String order;
	private int limit = Integer.MAX_VALUE;
	private int skip;

	public void order(String order) {
		this.order = order;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}

	public void findObjects(Context context, final FindListener<T> listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					final List<T> rows = find(listener);
					main.post(new Runnable() {
						public void run() {
							listener.onSuccess(rows);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							// Every failure arrives as the same code 9015, with the exception text
							// as the message.
							listener.onError(9015, String.valueOf(e));
						}
					});
				}
			}
		}.start();
	}

	@SuppressWarnings("unchecked")
	private List<T> find(FindListener<T> listener) throws Exception {
		// The table comes from the listener class's own type argument, so only a class directly
		// extending FindListener with a concrete type works; anything else throws here and reaches
		// onError.
		Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		String server = System.getProperty("bmob.server", "http://127.0.0.1:8000");
		InputStream in = new URL(server + "/" + type.getSimpleName() + ".json").openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		JSONArray array = new JSONArray(out.toString("UTF-8"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			rows.add(array.getJSONObject(i));
		}
		if (order != null) {
			final boolean descending = order.startsWith("-");
			final String key = descending ? order.substring(1) : order;
			Collections.sort(rows, new Comparator<JSONObject>() {
				@SuppressWarnings("rawtypes")
				public int compare(JSONObject a, JSONObject b) {
					int c = ((Comparable) a.opt(key)).compareTo(b.opt(key));
					return descending ? -c : c;
				}
			});
		}
		List<T> result = new ArrayList<T>();
		for (int i = skip; i < rows.size() && i - skip < limit; i++) {
			result.add(build(type, rows.get(i)));
		}
		return result;
	}

	private static <T> T build(Class<T> type, JSONObject row) throws Exception {
		T object = type.newInstance();
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!row.has(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				Class<?> t = field.getType();
				if (t == BmobFile.class) {
					field.set(object, new BmobFile(row.getJSONObject(field.getName()).getString("url")));
				} else if (t == int.class) {
					field.setInt(object, row.getInt(field.getName()));
				} else if (t == double.class) {
					field.setDouble(object, row.getDouble(field.getName()));
				} else {
					field.set(object, row.getString(field.getName()));
				}
			}
		}
		return object;
	}
}
