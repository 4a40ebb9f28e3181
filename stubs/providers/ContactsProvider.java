package providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Android's contacts provider, which Robolectric lacks: data rows in SQLite
 * (raw_contact_id, mimetype, data1, data15 = photo bytes, is_super_primary), read through a view
 * that adds contact_id, display_name (the raw contact's name row), and photo_file_id and
 * photo_uri while the raw contact has a photo. Display photos open as files by photo_file_id.
 * Register it with Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
 */
public class ContactsProvider extends ContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
						+ " mimetype TEXT, data1 TEXT, data15 BLOB, is_super_primary INTEGER)");
				db.execSQL("CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id, photo_file_id,"
						+ " 'content://com.android.contacts/display_photo/' || photo_file_id AS photo_uri,"
						+ " (SELECT n.data1 FROM data n WHERE n.raw_contact_id = d.raw_contact_id"
						+ " AND n.mimetype = 'vnd.android.cursor.item/name') AS display_name"
						+ " FROM data d LEFT JOIN (SELECT raw_contact_id AS pid, MAX(_id) AS photo_file_id FROM data"
						+ " WHERE mimetype = 'vnd.android.cursor.item/photo' AND data15 IS NOT NULL GROUP BY raw_contact_id)"
						+ " ON pid = d.raw_contact_id");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The URI is ignored: every query reads view_data, while Android picks its table by URI.
		return helper.getReadableDatabase().query("view_data", projection, selection, selectionArgs, null, null,
				sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes hit the data table whatever the URI, unlike Android.
		return Uri.withAppendedPath(uri, String.valueOf(helper.getWritableDatabase().insert("data", null, values)));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update("data", values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete("data", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Always null here; Android returns a MIME type per URI.
		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Here the file id is the photo row's _id and the bytes come from data15; Android stores
		// display photos apart.
		Cursor cursor = helper.getReadableDatabase().query("data", new String[] { "data15" }, "_id = ?",
				new String[] { uri.getLastPathSegment() }, null, null, null);
		try {
			if (!cursor.moveToFirst() || cursor.isNull(0)) {
				throw new FileNotFoundException(uri.toString());
			}
			File file = new File(getContext().getCacheDir(), "display_photo_" + uri.getLastPathSegment());
			FileOutputStream out = new FileOutputStream(file);
			out.write(cursor.getBlob(0));
			out.close();
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		} finally {
			cursor.close();
		}
	}
}
