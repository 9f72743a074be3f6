/*
 * Reads the external storage state afresh on each call; a read-only mount counts as readable but
 * not writable.
 */
package com.brarelix.sdk.base.filecache;

import android.os.Environment;

/**
 * 外部存储状态
 */
public final class StorageState {

	public static final boolean isReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public static final boolean isWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
