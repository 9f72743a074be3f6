/*
 * Loads images from the assets folder without caching and makes scaled copies of bitmaps. Each
 * scaling helper returns null for a null bitmap or a non-positive size. It builds a Matrix from
 * the size ratio and passes it to transformBitmap, which calls Bitmap.createBitmap over the whole
 * source and leaves the source as it is.
 */
package com.brarelix.sdk.base.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.io.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载器，用于加载assets文件夹下的图片文件。
 */
public final class AssetBitmapLoader {

    /**
     * 从assets目录下加载图片。
     */
    public static final Bitmap loadAssetBitmap(final Context ctx,
                                               String imgPath,
                                               final String imgName) {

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

        // 未指定文件名，直接取消
        if (CommonUtil.isEmpty(imgName)) {
            return null;
        }

        // 初始化以获得有效地址
        if (imgPath == null) {
            imgPath = "";
        }

        // 列出assets中的文件
        String[] fileList = null;
        try {
            // An empty path lists the assets root; an IOException leaves the list null, and the
            // method returns null.
            fileList = assets.list(imgPath);
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // 在结果中搜索文件
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                // Only an exact name match is opened, and its decoded bitmap is returned at once,
                // which is null if the file is not an image. An IOException moves on to the
                // remaining entries.
                if (fileList[i] != null && fileList[i].equals(imgName)) {
                    // 读取目标文件
                    InputStream is = null;
                    try {
                        // 以文件流打开图片文件
                        is = assets.open(imgPath + File.separator + fileList[i]);
                        // 解码图片文件
                        return BitmapFactory.decodeStream(is);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    } finally {
                        // 关闭读流
                        StreamUtils.close(is);
                    }
                }
            }
        }

        // 若未能取得图片，直接返回
        return null;
    }

    /**
     * 将位图缩放为指定宽度（高度不变）。
     */
    public static final Bitmap stretchToWidth(final Bitmap image,
                                              final int width) {
        if (image == null || width <= 0) {
            return null;
        }
        final int oWidth = image.getWidth();
        if (oWidth <= 0) {
            return null;
        }
        final Matrix matrix = new Matrix();
        // Scales X only, e.g. 200×100 with width 300 gives a factor of 1.5 and a 300×100 result.
        matrix.postScale((float) width / oWidth, 1f);
        return transformBitmap(image, matrix);
    }

    /**
     * 将位图缩放至适应指定边界（使整体处于指定边界内）。
     */
    public static final Bitmap fitWithin(final Bitmap image,
                                         final int width,
                                         final int height) {
        if (image == null || width <= 0 || height <= 0) {
            return null;
        }
        final int oWidth = image.getWidth();
        final int oHeight = image.getHeight();
        if (oWidth <= 0 || oHeight <= 0) {
            return null;
        }
        final Matrix matrix = new Matrix();
        // The smaller factor keeps both sides inside the box: 400×200 into 100×100 gives min(0.25,
        // 0.5) = 0.25, a 100×50 result.
        final float scale = Math.min((float) width / oWidth, (float) height / oHeight);
        matrix.postScale(scale, scale);
        return transformBitmap(image, matrix);
    }

    /**
     * 对位图进行处理。
     */
    private static final Bitmap transformBitmap(final Bitmap image,
                                                final Matrix matrix) {
        if (image == null) {
            return null;
        }
        // With filter set to false there is no bilinear filtering, so scaled pixels are sampled
        // rather than smoothed.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
    }

    /**
     * 将字节数组转化为位图。
     */
    public static final Bitmap decodeBytes(final byte[] data) {
        Bitmap result = null;
        // Null or empty input returns null without calling BitmapFactory; bytes that are not an
        // image also give null from decodeByteArray.
        if (data != null && data.length > 0) {
            result = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return result;
    }

    /**
     * 将位图缩放至指定宽度（长宽比例不变）。
     */
    public static final Bitmap scaleByWidth(final Bitmap image,
                                            final int width) {
        if (image == null || width <= 0) {
            return null;
        }
        final int oWidth = image.getWidth();
        if (oWidth <= 0) {
            return null;
        }
        final Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio: 400×200 with width 100 gives 0.25
        // and a 100×50 result.
        final float scale = (float) width / oWidth;
        matrix.postScale(scale, scale);
        return transformBitmap(image, matrix);
    }

    /**
     * 将位图拉伸至指定大小。
     */
    public static final Bitmap stretchToSize(final Bitmap image,
                                             final int width,
                                             final int height) {
        if (image == null || width <= 0 || height <= 0) {
            return null;
        }
        final int oWidth = image.getWidth();
        final int oHeight = image.getHeight();
        if (oWidth <= 0 || oHeight <= 0) {
            return null;
        }
        final Matrix matrix = new Matrix();
        // Separate factors can distort the image: 400×200 stretched to 100×100 uses 0.25 across
        // and 0.5 down.
        matrix.postScale((float) width / oWidth, (float) height / oHeight);
        return transformBitmap(image, matrix);
    }
}
