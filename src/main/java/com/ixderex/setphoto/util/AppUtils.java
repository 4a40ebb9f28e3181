package com.ixderex.setphoto.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName AppUtils.java
 * @Description 通用工具方法
 */
public final class AppUtils {
	/**
	 * The default template holds {0} twice, so whatever fills it must fill both places.
	 * setAvatarUrl replaces the whole template.
	 */
	private static String avatarUrl = "http://qlogo3.store.qq.com/qzone/{0}/{0}/100";
	/**
	 * 是否为完整版（非试用版）
	 */
	private static boolean enabled = false;

	/**
	 * @Title: getScreenHeight
	 * @Description: 获取屏幕的高度
	 * @param activity
	 * @return int 返回类型
	 */
	public static int getScreenHeight(Activity activity) {
		int height = 0;
		WindowManager systemService = activity.getWindowManager();
		Display defaultDisplay = systemService.getDefaultDisplay();
		// Display.getSize exists from API 13. Older devices fall back to the deprecated getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point point = new Point();
			defaultDisplay.getSize(point);
			height = point.y;
		} else {
			height = defaultDisplay.getHeight();
		}
		return height;
	}

	/**
	 * @Title: readIntFromFile
	 * @Description: 从文件第一行读取int，读取失败返回-1
	 * @param file
	 * @return int 返回类型
	 */
	public static int readIntFromFile(File file) {
		// -1 is returned in three cases: a missing file, an empty file (readLine returns null and
		// Integer.valueOf throws), or non-numeric text. A stored -1 therefore cannot be told apart
		// from a failure.
		int i = -1;
		if (file.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				try {
					i = Integer.valueOf(reader.readLine());
				} finally {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * @Title: getQQCacheDir
	 * @Description: 获取QQ头像下载缓存目录
	 * @param context
	 * @return String 返回类型
	 */
	public static String getQQCacheDir(Context context) {
		// mkdir creates only the last level, so getExternalCacheDir must return a directory, which
		// needs mounted external storage.
		File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/QQCache/");
		if (!file.exists()) {
			file.mkdir();
		}
		return file.getAbsolutePath();
	}

	/**
	 * @Title: formatDate
	 * @Description: 转化日期
	 * @param date
	 * @param pattern
	 * @return String 返回类型
	 */
	public static String formatDate(Date date, String pattern) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses
		// the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * @Title: showToast
	 * @Description: 显示消息
	 * @param context
	 * @param message
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @Title: copyStream
	 * @Description: 将输入流复制到输出流，完成后关闭两个流
	 * @param in
	 * @param out
	 * @throws IOException 读写失败时, 输出不完整
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Both streams are closed, also when copying fails, so callers must not use them afterwards.
		byte[] buffer = new byte[1024];
		int read;
		try {
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * @Title: setAvatarUrl
	 * @Description: 设置avatarUrl
	 * @param avatarUrl
	 */
	public static void setAvatarUrl(String avatarUrl) {
		AppUtils.avatarUrl = avatarUrl;
	}

	/**
	 * @Title: setEnabled
	 * @Description: 设置enabled
	 * @param enabled
	 */
	public static void setEnabled(boolean enabled) {
		AppUtils.enabled = enabled;
	}

	/**
	 * @Title: isEnabled
	 * @Description: 获取enabled
	 */
	public static boolean isEnabled() {
		// Defaults to false and is held only in memory. DownContactPhoto uses it to limit list
		// taps to the first three packs.
		return enabled;
	}

	/**
	 * @Title: decodeSampledBitmap
	 * @Description: 读取并采样图片
	 * @param path
	 * @return Bitmap 返回类型
	 */
	public static Bitmap decodeSampledBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int outWidth = options.outWidth;
		if (outWidth > 1000) {
			// Scales by width only. A 2500 px width gives round(2.5) = 3, which the decoder rounds
			// down to the power of two 2, giving about 1250 px. A 1400 px width gives round(1.4) =
			// 1, full size.
			options.inSampleSize = Math.round((float) outWidth / 1000);
		} else {
			options.inSampleSize = 1;
		}
		// A file that cannot be decoded leaves outWidth at -1, so the sample size is 1 and this
		// second decode returns null.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * @Title: getPhotoDir
	 * @Description: 获取头像缓存目录
	 * @param context
	 * @return File 返回类型
	 */
	public static File getPhotoDir(Context context) {
		File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/Photo/");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * @Title: getAvatarUrl
	 * @Description: 获取avatarUrl
	 */
	public static String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * @Title: getSdCustomPhotoDir
	 * @Description: 获取sd卡自定义头像目录
	 * @return File 返回类型
	 */
	public static File getSdCustomPhotoDir() {
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "CustomPhoto");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * @Title: getThumbDir
	 * @Description: 头像缩略图目录
	 * @param context
	 * @return File 返回类型
	 */
	public static File getThumbDir(Context context) {
		File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/Thumb/");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * @Title: getBackDir
	 * @Description: 获取sd卡备份目录
	 * @return File 返回类型
	 */
	public static File getBackDir() {
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Back");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * @Title: getZipDir
	 * @Description: 获取Zip缓存目录
	 * @param context
	 * @return File 返回类型
	 */
	public static File getZipDir(Context context) {
		File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/Zip/");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * @Title: getPhotoZipDir
	 * @Description: 获取PhotoZip缓存目录
	 * @param context
	 * @return File 返回类型
	 */
	public static File getPhotoZipDir(Context context) {
		File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/PhotoZip/");
		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * @Title: hasSmartBar
	 * @Description: 判断设备是否有SmartBar
	 * @return boolean 返回类型
	 */
	public static boolean hasSmartBar() {
		try {
			// 优先通过反射调用Build.hasSmartBar()
			Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
			// Build.hasSmartBar is static, so it is invoked with a null target. Any failure, such
			// as the method not existing, falls through to the device name check.
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {
		}
		// 反射不到Build.hasSmartBar()，则用Build.DEVICE判断
		if (Build.DEVICE.equals("mx2")) {
			return true;
		} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
			return false;
		}
		return false;
	}

	/**
	 * @Title: isNetworkAvailable
	 * @Description: 判断Wifi或移动网络是否已连接
	 * @param context
	 * @return boolean 返回类型
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true when Wi-Fi is connected, otherwise when mobile data is connected, and false
		// when neither is.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
			return true;
		} else {
			networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * @Title: isMobileConnected
	 * @Description: 判断移动网络是否可用
	 * @param context
	 * @return boolean 返回类型
	 */
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
			return true;
		} else {
			return false;
		}
	}
}
