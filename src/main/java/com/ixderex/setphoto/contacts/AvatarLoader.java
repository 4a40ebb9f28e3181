/*
 * Downloads an avatar image for an account through the Universal Image Loader singleton and
 * returns it at twice its size. The constructor configures that loader with an unlimited disk
 * cache in the app's cache directory, so an AvatarLoader must be built before loadAvatar is
 * called.
 */
package com.ixderex.setphoto.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.text.MessageFormat;

public final class AvatarLoader {
    
    private ImageLoader loader;
    
    public AvatarLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .diskCache(new UnlimitedDiskCache(new File(AppUtils.getQQCacheDir(context))))
        .denyCacheImageMultipleSizesInMemory()
        .imageDownloader(new BaseImageDownloader(context))
        .build();
        loader = ImageLoader.getInstance();
        loader.init(config);
    }
    
    /**
     * 根据QQ号下载头像, 并放大两倍
     * @param qqAccount QQ号
     * @return 头像, 下载失败时为null
     */
    public Bitmap loadAvatar(String qqAccount) {
        // The account is substituted into the placeholders of the format from
        // AppUtils.getAvatarUrl().
        String url = MessageFormat.format(AppUtils.getAvatarUrl(), qqAccount);
        // loadImageSync blocks the calling thread until the image has been fetched from cache or
        // network, and returns null when loading fails.
        Bitmap bitmap = loader.loadImageSync(url);
        Matrix matrix = new Matrix();
        matrix.postScale(2, 2);
        // Scaling both axes by 2 with filtering turns a 100x100 avatar into a 200x200 one; a
        // failed download returns null rather than reaching createBitmap.
        return bitmap == null ? null : 
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    

}
