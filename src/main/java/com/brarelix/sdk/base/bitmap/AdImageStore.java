/*
 * Keeps downloaded ad images as files in an adimage folder under the StoragePaths root, each named
 * from its source string via ImageFileName, and decodes them back into bitmaps. saveImage writes
 * only bytes that decode. loadStoredImage returns null when the file is absent, unreadable or not
 * an image, and clearExpiredImages deletes files by modification age.
 */
package com.brarelix.sdk.base.bitmap;

import android.graphics.Bitmap;

import com.brarelix.sdk.base.filecache.FileUtils;
import com.brarelix.sdk.base.filecache.StorageState;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.io.ImageFileName;
import com.brarelix.sdk.base.prefs.StoragePaths;

import java.io.File;

public final class AdImageStore {

    // 存储目录
    private static String imageFolder = "adimage";

    public static final Bitmap loadStoredImage(final String src) {
        final String name = ImageFileName.buildImageFileName(src, "Fractal");
        byte[] data = null;
        final String dir = imageFolder;
        if (!CommonUtil.isEmpty(dir) && !CommonUtil.isEmpty(name)) {
            StoragePaths.initRootDir();
            final String rootDir = StoragePaths.rootDir;
            final String fDir = CommonUtil.join(rootDir, dir);
            if (StorageState.isReadable()) {
                data = FileUtils.readFile(fDir, name);
            }
        }
        // decodeBytes returns null for null or empty data, so any skipped read ends as null here.
        return AssetBitmapLoader.decodeBytes(data);
    }

    public static final Bitmap saveImage(final String src,
                                         final byte[] data) {
        final Bitmap image = AssetBitmapLoader.decodeBytes(data);
        // Undecodable data is never written, so the folder holds only bytes that decoded at least
        // once.
        if (image == null) {
            return image;
        }
        final String name = ImageFileName.buildImageFileName(src, "Fractal");
        final String dir = imageFolder;
        if (!CommonUtil.isEmpty(dir) && !CommonUtil.isEmpty(name)) {
            StoragePaths.initRootDir();
            final String rootDir = StoragePaths.rootDir;
            final String fDir = CommonUtil.join(rootDir, dir);
            if (StorageState.isWritable()) {
                FileUtils.writeFile(data, fDir, name);
            }
        }
        // The decoded bitmap is returned even when storage is not writable and nothing was saved.
        return image;
    }

    public static final void clearExpiredImages() {
        final long cur = System.currentTimeMillis();
        // 10天
        final long expired = 864000000L;
        File[] files = null;
        final String dir = StoragePaths.resolvePath(imageFolder);
        if (StorageState.isReadable()) {
            files = FileUtils.listFiles(dir);
        }
        if (files != null) {
            final int l = files.length;
            for (int i = 0; i < l; i++) {
                final File f = files[i];
                if (f != null) {
                    if (cur - f.lastModified() > expired
                        && StorageState.isWritable()) {
                        FileUtils.deleteFile(f);
                    }
                }
            }
        }
    }
}
