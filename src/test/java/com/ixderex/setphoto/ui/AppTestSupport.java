package com.ixderex.setphoto.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import providers.ContactsProvider;

/** Shared set-up: the contacts provider stand-in, and Bmob tables and files served on 127.0.0.1. */
public abstract class AppTestSupport {
	static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
	static String server;

	static {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", exchange -> {
				byte[] body = FILES.get(exchange.getRequestURI().getPath());
				String path = exchange.getRequestURI().getPath();
				exchange.getResponseHeaders().add("Content-Type", path.endsWith(".zip") ? "application/zip"
						: path.endsWith(".png") ? "image/png" : "application/json");
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					if (body != null) out.write(body);
				}
			});
			http.start();
			server = "http://127.0.0.1:" + http.getAddress().getPort();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	ContentResolver resolver;

	@Before
	public void setUpContacts() {
		// Set for each test: a sandbox of another graphics mode loads this class, and its server, anew.
		System.setProperty("bmob.server", server);
		FILES.clear();
		FILES.put("/QQPhotoURL.json", "[]".getBytes());
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	/** Adds a contact with a name row and, when given, an IM number and photo; returns its raw id. */
	String addContact(long rawId, String name, String im, byte[] photo) {
		insert(rawId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, null);
		if (im != null) insert(rawId, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE, im, null);
		if (photo != null) insert(rawId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, null, photo);
		return String.valueOf(rawId);
	}

	private void insert(long rawId, String mimetype, String data1, byte[] photo) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, rawId);
		values.put(Data.MIMETYPE, mimetype);
		values.put(Data.DATA1, data1);
		values.put(Data.DATA15, photo);
		resolver.insert(Data.CONTENT_URI, values);
	}

	/** The photo bytes of a raw contact, or null. */
	byte[] photoOf(String rawId) {
		try (Cursor c = resolver.query(Data.CONTENT_URI, new String[] { Data.DATA15 }, Data.RAW_CONTACT_ID
				+ " = ? AND " + Data.MIMETYPE + " = ?", new String[] { rawId,
						ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE }, null)) {
			return c.moveToFirst() ? c.getBlob(0) : null;
		}
	}

	static byte[] png(int size, int rgb) throws Exception {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A zip of the given names, each a small picture. */
	static byte[] zip(String... names) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (String name : names) {
				out.putNextEntry(new ZipEntry(name));
				out.write(png(8, 0x3366cc));
				out.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	/** Launches the app's main screen and lets its start-up work (licence, QQ avatar URL) run. */
	static MainActivity startMain() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> true);
		return main;
	}

	/** Taps a main-screen entry and starts the screen that it opens. */
	static <T extends Activity> T open(MainActivity main, int entryId, Class<T> type) {
		main.findViewById(entryId).performClick();
		return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Custom packs open only in the full version: the test itself grants it after the licence check. */
	static CustomPhotoPack openCustomPacks() throws Exception {
		MainActivity main = startMain();
		AppUtils.setEnabled(true);
		return open(main, R.id.main_spw_customphoto, CustomPhotoPack.class);
	}

	/** Runs the main looper until done, while background work finishes. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}
}
