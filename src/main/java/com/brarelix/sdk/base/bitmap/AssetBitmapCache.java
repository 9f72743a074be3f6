/*
 * Loads bitmaps from the app's assets and keeps them in a static map from "path/name" to
 * SoftReference. The garbage collector may drop an image under memory pressure, and the next load
 * then decodes it again. putBitmap fills the map for both this class and BitmapManager, and
 * evictBitmap recycles and removes an entry.
 */
package com.brarelix.sdk.base.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class AssetBitmapCache {

    // 用于管理内存中保存的图片，采用SoftReference方式进行管理
    private static HashMap cache = new HashMap();

    public static final Bitmap loadBitmap(final Context ctx,
                                          final String imgPath,
                                          final String imgName) {
        String p = imgPath;
        if (p == null) {
            p = "";
        }

        // 没有文件名返回失败
        if (CommonUtil.isEmpty(imgName)) {
            return null;
        }

        // 试图从内存中取出缓存的图片
        final String key = p + "/" + imgName;
        // Stores use the same key form, so a null path gives "/name"; a cleared soft reference
        // counts as a miss.
        final SoftReference memRef = (SoftReference) cache.get(key);
        Bitmap result = null;
        if (memRef != null) {
            result = (Bitmap) memRef.get();
        }
        if (result != null) {
            // A cache hit is returned before the context check, so it works even with a null
            // context.
            return result;
        }

        // 上下文为null，直接取消
        if (ctx == null) {
            return null;
        }

        // 取出assets管理器
        final AssetManager assets = ctx.getAssets();
        // 未找到assets管理器，直接取消
        if (assets == null) {
            return null;
        }

        // 列出assets中的文件
        String[] fileList = null;
        try {
            // Listing the folder first means only an exact, case-sensitive name match is opened;
            // if the listing throws, the list stays null and the method returns null.
            fileList = assets.list(p);
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // 在结果中搜索命中资源
        String targetName = null;
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i] != null && imgName.equals(fileList[i])) {
                    // 命中，保存该文件名
                    targetName = fileList[i];
                    // 搜索完毕
                    i = fileList.length;
                }
            }
        }

        // 本地资源中找到该文件
        if (CommonUtil.isNotEmpty(targetName)) {
            // 读取目标文件
            InputStream is = null;
            try {
                // 以文件流打开图片文件
                is = assets.open(p + "/" + targetName);
                // 解码图片文件
                final Bitmap local = BitmapFactory.decodeStream(is);
                // If decoding fails, putBitmap receives null, stores nothing and returns null, so
                // the method returns null.
                final SoftReference data = putBitmap(p + "/" + imgName, local);
                if (data != null) {
                    result = (Bitmap) data.get();
                }
                return result;
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // 关闭读流
                StreamUtils.close(is);
            }
        }

        // 若未能取得图片，直接返回
        return result;
    }

    public static final SoftReference putBitmap(final String key,
                                                final Bitmap bitmap) {
        SoftReference result = null;
        if (bitmap != null && !CommonUtil.isEmpty(key)) {
            result = new SoftReference(bitmap);
            cache.put(key, result);
        }
        return result;
    }

    /**
     * 从缓存中抛弃指定的图片。
     */
    public static final boolean evictBitmap(final String key) {
        // key不可为空
        if (key == null) {
            return false;
        }
        // 获得图片
        final SoftReference cached = (SoftReference) cache.get(key);
        if (cached == null) {
            return false;
        }
        // 获得图片
        final Bitmap image = (Bitmap) cached.get();
        // A reference already cleared by the collector returns false, and its entry stays in the
        // map.
        if (image == null) {
            return false;
        }
        // 若没有强制回收，则进行强制回收
        if (!image.isRecycled()) {
            // Recycling frees the pixels at once, so any view or caller still holding this bitmap
            // must not draw it afterwards.
            image.recycle();
        }
        // 从缓存中去除指定的键值
        cache.remove(key);
        return true;
    }
}
