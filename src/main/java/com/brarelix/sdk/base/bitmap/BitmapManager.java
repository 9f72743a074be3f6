/*
 * Thin helpers that load, decode or width-stretch a bitmap and, given a key, store it in
 * AssetBitmapCache.
 */
package com.brarelix.sdk.base.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.brarelix.sdk.base.io.CommonUtil;

import java.lang.ref.SoftReference;

/**
 * 图片管理和辅助工具类。
 */
public final class BitmapManager {

    /**
     * 从assets目录下读取一张图片并返回。
     */
    public static final Bitmap loadBitmap(final Context ctx,
                                          final String imgPath,
                                          final String imgName) {
        // Passes a null key, so the asset bitmap is returned without being cached.
        return cacheBitmap(null, AssetBitmapLoader.loadAssetBitmap(ctx, imgPath, imgName));
    }

    /**
     * 缓存图片。
     */
    public static final Bitmap cacheBitmap(final String key,
                                           final Bitmap image) {
        Bitmap result = null;
        // With an empty key, or when putBitmap stores nothing because the image is null, the input
        // image is returned as given.
        if (CommonUtil.isNotEmpty(key)) {
            final SoftReference cache = AssetBitmapCache.putBitmap(key, image);
            if (cache != null) {
                result = (Bitmap) cache.get();
            }
        }
        if (result == null) {
            result = image;
        }
        return result;
    }

    /**
     * 缩放并缓存图片。
     */
    public static final Bitmap cacheScaledBitmap(final String key,
                                                 final Bitmap image,
                                                 final int width) {
        // stretchToWidth changes only the width, so the aspect ratio is not kept; a null image or
        // a non-positive width gives null.
        return cacheBitmap(key, AssetBitmapLoader.stretchToWidth(image, width));
    }

    /**
     * 将字节数组转换为位图并返回。
     */
    public static final Bitmap decodeBitmap(final byte[] data) {
        return cacheBitmap(null, AssetBitmapLoader.decodeBytes(data));
    }

}
