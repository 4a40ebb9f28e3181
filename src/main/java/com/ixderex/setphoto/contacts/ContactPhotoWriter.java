/*
 * Sets, replaces or clears contact photos in the Android contacts provider. Each bulk method
 * collects raw contact IDs, or IM numbers keyed by raw contact ID. It turns a source image into
 * JPEG bytes and passes them to setPhoto. setPhoto updates the raw contact's photo data row if one
 * exists and inserts one otherwise. updatePhotosFromDir cycles through the pictures of a folder,
 * replaceQqPhotos downloads avatars with AvatarLoader, and clearPhotos writes a null photo for
 * each raw contact. clearPhotos and replaceQqPhotos accept a null dialog; updatePhotosFromDir
 * needs one.
 */
package com.ixderex.setphoto.contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.util.Log;
import android.util.SparseArray;

import com.ixderex.setphoto.ui.DiaLoadind;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public final class ContactPhotoWriter {

    private Context context;

    private ContentResolver resolver;

    public ContactPhotoWriter(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * A raw contact has many data rows, so the set keeps each ID once. With withoutPhoto false,
     * every raw contact with any data row is included. With true, only rows whose photo URI column
     * is null count.
     */
    private Set<String> getContactIds(boolean withoutPhoto) {
        Set<String> set = new HashSet<String>();
        String[] names = new String[] {
                Data.RAW_CONTACT_ID,
        };
        Cursor cursor = resolver.query(Uri.parse("content://"
                + ContactsContract.AUTHORITY + "/data"), names,
                withoutPhoto ? (Photo.PHOTO_URI + "  is NULL") : null, null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                set.add(cursor.getString(0));
            }
            cursor.close();
        }
        return set;
    }

    private static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 通讯录中所有联系人的IM号码
     * 
     * @return 以原始联系人ID为键的IM号码
     */
    public SparseArray<String> getImNumbers() {
        // SparseArray keys are ints, so the raw contact ID is read as an int; a contact with
        // several IM rows keeps only the last number read, because put overwrites.
        SparseArray<String> array = new SparseArray<String>();
        // 查询出联系人ID，以及IM号码
        String[] names = new String[] {
                Data.RAW_CONTACT_ID,
                Data.DATA1,
        };
        Cursor cursor = resolver.query(Uri.parse("content://"
                + ContactsContract.AUTHORITY + "/data"), names,
                Data.MIMETYPE + "=?", new String[]
                {
                        Im.CONTENT_ITEM_TYPE
                }, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int contactId = cursor
                        .getInt(0);
                String num = cursor.getString(1);
                // Surrounding spaces are trimmed so the number can go straight into the avatar URL
                // format.
                array.put(contactId, num.trim());
            }
            cursor.close();
        }
        return array;
    }

    /**
     * Each raw contact gets setPhoto with null bytes, which leaves a photo row whose PHOTO value
     * is null rather than deleting the row.
     */
    public void clearPhotos(DiaLoadind dialog) {
        Set<String> set = this.getContactIds(false);
        if (dialog != null) {
            dialog.setMax(set.size());
        }
        int i = 0;
        for (String id : set) {
            if (dialog != null) {
                // Counting from 1 makes the first message read 1/N.
                i++;
                dialog.setMessage("头像清空中(" + i + "/" + set.size() + ")");
                dialog.setProgress(i);
            }

            this.setPhoto(id, null);
        }
    }

    /**
     * 用目录中的图片轮流设置联系人头像
     * 
     * @param dataDir 图片目录
     * @param dialog 进度对话框
     * @param withoutPhoto 为true时只更新没有头像的联系人
     */
    public void updatePhotosFromDir(File dataDir, DiaLoadind dialog, boolean withoutPhoto) {

        // 1,列出dataDir里面除size.txt外的所有文件
        String[] names = dataDir.list(new ExcludeSizeFileFilter(this));
        int length = names.length;

        // An empty folder does nothing, which also keeps the modulo below from dividing by zero.
        if (length > 0) {
            // 2,列出通讯录里面的联系人(withoutPhoto为true时只列出没有头像的)
            Set<String> set = this.getContactIds(withoutPhoto);
            int total = set.size();
            dialog.setMax(total);
            int i = 0;
            for (String contactId : set) {
                dialog.setProgress(i);
                dialog.setMessage("头像更新中(" + i + "/" + total
                        + ")");
                // 3 构建Bitmap,调setPhoto方法
                String curFile = dataDir.getAbsolutePath() + File.separator
                        + names[i % length];
                Bitmap bitmap = BitmapFactory.decodeFile(curFile);
                Log.i("updatePhotoFromDir", total + "  " + length + "  " + i
                        + "   " + i % length);
                // A subfolder or a file that is no picture decodes to null: that contact is skipped.
                if (bitmap != null) {
                    this.setPhoto(contactId, bitmapToBytes(bitmap));
                }
                // i advances even for a skipped contact, so the next contact still takes the next
                // picture.
                i++;
            }
        }
    }

    /**
     * Downloads the avatar for each IM number and sets it on the raw contact used as its key. The
     * first failed download returns false at once; contacts already handled keep their new photo
     * and the rest stay unchanged.
     */
    public boolean replaceQqPhotos(SparseArray<String> array, DiaLoadind dialog) {
        AvatarLoader al = new AvatarLoader(context);
        int len = array.size();
        if (dialog != null) {
            dialog.setMax(len);
        }

        for (int i = 0; i < len; i++) {
            String qq = array.valueAt(i);
            Bitmap bitmap = al.loadAvatar(qq);
            if (bitmap == null) {
                return false;
            }
            // The int key goes back to the string raw contact ID that setPhoto takes.
            this.setPhoto(String.valueOf(array.keyAt(i)), bitmapToBytes(bitmap));
            if (dialog != null) {
                dialog.setMessage("替换QQ头像(" + (i + 1) + "/" + len + ")");
                dialog.setProgress(i + 1);
            }
            
        }
        return true;
    }

    public static byte[] readFileBytes(String path) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(path);
            try {
                // The buffer is sized from available(); any exception is printed and null is
                // returned.
                data = new byte[in.available()];
                in.read(data);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * set contact's photo.
     * 
     * @param contactId raw contact id
     * @param photoBytes photo data, null to clear
     */
    public void setPhoto(String contactId, byte[] photoBytes) {
        ContentValues values = new ContentValues();
        // Matches only this raw contact's photo data row, so an existing photo is updated in
        // place.
        String where = ContactsContract.Data.RAW_CONTACT_ID + " = ?"
                + " AND " + ContactsContract.Data.MIMETYPE
                + "=='vnd.android.cursor.item/photo'";
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                null, where, new String[] { contactId }, null);
        int idIdx = cursor.getColumnIndexOrThrow(ContactsContract.Data._ID);
        int photoRowId = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                photoRowId = cursor.getInt(idIdx);
            }
            cursor.close();
        }
        values.put(Data.RAW_CONTACT_ID, contactId);
        values.put(Data.IS_SUPER_PRIMARY, 1);
        // A null photoBytes stores a null PHOTO value, which is how clearPhotos blanks a photo.
        values.put(Photo.PHOTO, photoBytes);
        values.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
        // A found row is updated by its _ID; otherwise a new photo row is inserted for the raw
        // contact.
        if (photoRowId >= 0) {
            resolver.update(ContactsContract.Data.CONTENT_URI, values,
                    ContactsContract.Data._ID + " = " + photoRowId, null);
        } else {
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }

    }

}
