/*
 * Saves contact photos to files and writes them back into the contacts provider. backupPhotos
 * reads the data rows that have a photo and streams each full-size display photo into a new
 * timestamped folder. Each file is named as display name, the separator @&@&!!, then the raw
 * contact ID. listBackups parses those names back into ContactPhoto entries, and restorePhotos
 * rebuilds each path from them, decodes the image and hands it to setPhoto. setPhoto updates the
 * contact's photo row or inserts one. Progress is reported through the DiaLoadind dialog.
 */
package com.ixderex.setphoto.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;

import com.ixderex.setphoto.bean.ContactPhoto;
import com.ixderex.setphoto.ui.DiaLoadind;
import com.ixderex.setphoto.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录头像备份恢复
 * 
 */
public final class ContactPhotoBackup {

    private Context context;

    private ContentResolver resolver;

    public ContactPhotoBackup(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * 打开联系人头像输入流
     * 
     * @param photoId 头像文件ID
     * @return 头像输入流, 打开失败时为null
     */
    private InputStream openPhotoStream(long photoId) {
        // The photo file ID addresses the full-size display photo, not a data row; when the
        // provider cannot open it, null is returned and backupPhotos skips that contact.
        Uri uri = ContentUris.withAppendedId(ContactsContract.DisplayPhoto.CONTENT_URI,
                photoId);

        AssetFileDescriptor fd;
        InputStream in = null;
        try {
            fd = resolver.openAssetFileDescriptor(uri, "r");
            in = fd.createInputStream();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return in;
    }

    /**
     * 压缩图片
     * 
     * @param bitmap 图片
     * @return bytes
     */
    private static byte[] compressBitmap(Bitmap bitmap) {
        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, but JPEG is lossy, so a restored photo is a re-encode
        // and not a byte copy of the backup file.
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
     * 恢复头像
     * 
     */
    public boolean restorePhotos(List<ContactPhoto> list,
            String backupDir, DiaLoadind dialog) {
        int total = list.size();
        // An empty list returns true without touching the dialog.
        if (total > 0) {
            dialog.setMax(total);
            try {
                for (int i = 0; i < total; i++) {
                    // The bar shows items already done while the message counts the current one:
                    // with 3 items, the last shows progress 2 and message 3/3.
                    dialog.setProgress(i);
                    dialog.setMessage("恢复中(" + (i + 1) + "/" + total
                            + ")");
                    ContactPhoto cp = list.get(i);
                    // Entries come from listBackups, so the name part is already the file's own
                    // name part and the path matches the file that backupPhotos wrote.
                    String filePath = backupDir + File.separator + cp.getDisplayName()
                            + "@&@&!!" + cp.getRawContactId();
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    // A missing or unreadable backup file is skipped; the others are still restored.
                    if (bitmap != null) {
                        this.setPhoto(cp.getRawContactId(), bitmap);
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop, so photos before the failing item stay restored and
                // later ones are not.
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * 备份头像
     * 
     */
    public boolean backupPhotos(DiaLoadind dialog) {
        Set<ContactPhoto> cpset = new HashSet<ContactPhoto>();
        // 查询出联系人信息，以及头像的id
        String[] names = new String[] {
                Data.RAW_CONTACT_ID,
                Data.DISPLAY_NAME,
                "photo_file_id",
        };
        // Columns 0, 1 and 2 read below follow the order of the names array; only rows with a
        // non-null photo URI are returned.
        Cursor cursor = resolver.query(Uri.parse("content://"
                + ContactsContract.AUTHORITY + "/data"), names,
                Photo.PHOTO_URI + "  is NOT NULL", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactPhoto contactPhoto = new ContactPhoto();
                contactPhoto.setRawContactId(cursor.getString(0));
                contactPhoto.setDisplayName(cursor.getString(1));
                contactPhoto.setPhotoFileId(cursor.getLong(2));
                cpset.add(contactPhoto);
            }
            cursor.close();
        }
        int total = cpset.size();
        // With no photos to save, false is returned before any backup folder is created.
        if (total <= 0) {
            return false;
        }
        // Each run gets a folder named by the current time in milliseconds, so a later backup does
        // not write into an earlier one.
        File backDir = new File(AppUtils.getBackDir(),
                String.valueOf(System.currentTimeMillis()));
        backDir.mkdirs();
        dialog.setMax(total);
        try {
            ContactPhoto[] lst = cpset.toArray(new ContactPhoto[0]);
            for (int i = 0; i < total; i++) {
                ContactPhoto contactPhoto = lst[i];
                // This message shows the zero-based index, so the first photo reads 0/5 when there
                // are five.
                dialog.setMessage("备份中(" + i + "/" + total + ")");
                dialog.setProgress(i);
                InputStream inputStream = this
                        .openPhotoStream(contactPhoto.getPhotoFileId());
                if (inputStream != null) {
                    // A separator in the name would point into a missing subfolder, so it is
                    // replaced and the file stays in backDir.
                    String fileName = String.valueOf(contactPhoto.getDisplayName())
                            .replace(File.separatorChar, '_')
                            + "@&@&!!"
                            + contactPhoto.getRawContactId();
                    File outFile = new File(backDir, fileName);
                    outFile.createNewFile();
                    AppUtils.copyStream(inputStream, new FileOutputStream(outFile));
                }
            }
            // True is returned even when some photos could not be opened and were skipped.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 列出可以恢复的头像列表
     * 
     * @param dataDir 数据目录
     * @return 可恢复文件列表
     */
    public List<ContactPhoto> listBackups(File dataDir) {
        List<ContactPhoto> list = new ArrayList<ContactPhoto>();
        String[] fileNames = dataDir.list(new BackupFileFilter(this));
        for (String s : fileNames) {
            // A name such as Alice@&@&!!42 splits into Alice and 42; a file without the separator
            // gives one part and is left out.
            String[] ss = s.split("@&@&!!");
            if (ss.length >= 2) {
                ContactPhoto cp = new ContactPhoto();
                cp.setDisplayName(ss[0]);
                cp.setRawContactId(ss[1]);
                list.add(cp);
            }
        }
        return list;
    }

    /**
     * 设置头像
     * 
     * @param contactId 原始联系人ID
     * @param bitmap 头像图片
     */
    private void setPhoto(String contactId, Bitmap bitmap) {
        byte[] photoBytes = compressBitmap(bitmap);
        ContentValues values = new ContentValues();
        // Looks up the raw contact's existing photo data row, so an existing photo is overwritten
        // instead of a second photo row being added.
        String where = ContactsContract.Data.RAW_CONTACT_ID + " = ?"
                + " AND " + ContactsContract.Data.MIMETYPE
                + "=='vnd.android.cursor.item/photo'";
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                null, where, new String[] { contactId }, null);
        int idIdx = cursor.getColumnIndexOrThrow(ContactsContract.Data._ID);
        // -1 stands for no row found and selects the insert branch below.
        int photoRowId = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                photoRowId = cursor.getInt(idIdx);
            }
            cursor.close();
        }
        values.put(Data.RAW_CONTACT_ID, contactId);
        // IS_SUPER_PRIMARY set to 1 makes this photo the default one for the aggregated contact.
        values.put(Data.IS_SUPER_PRIMARY, 1);
        values.put(Photo.PHOTO, photoBytes);
        values.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
        if (photoRowId >= 0) {
            resolver.update(ContactsContract.Data.CONTENT_URI, values,
                    ContactsContract.Data._ID + " = " + photoRowId, null);
        } else {
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }

    }
}
