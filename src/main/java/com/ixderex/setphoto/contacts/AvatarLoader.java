package com.ixderex.setphoto.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.b.a.a.a.a.b_2;
import com.b.a.b.d.a_2;
import com.b.a.b.f_2;
import com.b.a.b.h_2;
import com.b.a.b.j_2;

import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.text.MessageFormat;

public final class AvatarLoader {
    
    private f_2 loader;
    
    public AvatarLoader(Context context) {
        h_2 config = new j_2(context)
        .a(new b_2(new File(AppUtils.getCachePath(context))))
        .a()
        .a(new a_2(context, (byte) 0))
        .b();
        loader = f_2.a();
        loader.a(config);
    }
    
    /**
     * 根据QQ号下载头像, 并放大两倍
     * @param qq_acount QQ号
     * @return 头像, 下载失败时为null
     */
    public Bitmap loadAvatar(String qq_acount) {
        // The account is substituted into the placeholders of the format from
        // AppUtils.getAvatarUrlFormat().
        String url = MessageFormat.format(AppUtils.getAvatarUrlFormat(), qq_acount);
        Bitmap bitmap = loader.a(url);
        Matrix matrix = new Matrix();
        // Doubles both sides, e.g. 100x100 becomes 200x200. Filtering is on for smoother scaling.
        matrix.postScale(2, 2);
        // A failed load returns null rather than a scaled bitmap.
        return bitmap == null ? null : 
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    

}
