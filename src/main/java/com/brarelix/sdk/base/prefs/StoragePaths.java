/*
 * Lazily caches the external storage root with a fixed subfolder added, and resolves child paths
 * against it.
 */
package com.brarelix.sdk.base.prefs;

import android.os.Environment;

import java.io.File;

import static com.brarelix.sdk.base.io.CommonUtil.join;

/**
 * 外部存储路径
 */
public final class StoragePaths {

	public static String rootDir = null; // 根目录

	/**
	 * 路径解析
	 */
	public static final String resolvePath(String childPath) {
		initRootDir();
		return join(rootDir, childPath);
	}

	/**
	 * 初始化本地根路径
	 * 
	 * @return
	 */
	public static final boolean initRootDir() {
		if (rootDir == null) {
			rootDir = Environment.getExternalStorageDirectory().getPath();
			if (!rootDir.endsWith(File.separator)) rootDir = join(rootDir, File.separator);
			// For a root of "/sdcard" the cached value becomes "/sdcard/.ftad/"; resolvePath then
			// appends childPath as given.
			rootDir = join(rootDir, ".ftad", File.separator);
		}
		return true;
	}
}
