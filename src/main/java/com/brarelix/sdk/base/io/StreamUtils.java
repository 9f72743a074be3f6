/*
 * Provides a close helper that ignores null and swallows IOException, and two read loops over
 * 4096-byte chunks that gather bytes in a growable buffer. One loop drains into a file with
 * progress callbacks; the other returns everything as one array.
 */
package com.brarelix.sdk.base.io;

import com.brarelix.sdk.base.http.ProgressListener;
import com.brarelix.sdk.base.log.Logger;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class StreamUtils {

	private static final String TAG = StreamUtils.class.getSimpleName();

	public static final void close(Closeable c) {
		try {
			if (c != null) c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 将输入流写入文件，流不会被关闭
	 * 
	 * @param input
	 * @param fos
	 * @param listener
	 * @return boolean
	 */
	public static final boolean copyStream(InputStream input, FileOutputStream fos, ProgressListener listener) throws IOException {
		boolean b = false;

		if (input != null) {
			ByteArrayBuffer baf = new ByteArrayBuffer(0);
			byte[] buffer = new byte[4096];
			int total = 0;
			int amount;
			do {
				amount = input.read(buffer, 0, buffer.length);
				if (amount > 0) {
					baf.append(buffer, 0, amount);
					total += amount;

					// 若超过100kb则马上写文件
					if (baf.length() > (1024 * 100)) {
						fos.write(baf.toByteArray());
						baf.clear();
					}

					if (listener != null) {
						// Reports the running byte total after every chunk, not the size of that
						// chunk.
						listener.onProgress(total);
					}
				}

			} while (amount > 0);
			fos.write(baf.toByteArray());
			fos.flush();
			if (listener != null) {
				listener.onComplete();
			}
			b = true;
		} else {
			Logger.error(TAG, "getContentsFromInputStream input is null");
		}

		return b;
	}

	/**
	 * 读取输入流的全部内容，流不会被关闭
	 * 
	 * @param input
	 * @return byte[]
	 */
	public static final byte[] readBytes(InputStream input) throws IOException {
		byte[] b = null;

		if (input != null) {
			ByteArrayBuffer baf = new ByteArrayBuffer(0);
			byte[] buffer = new byte[4096];
			int amount;
			do {
				amount = input.read(buffer, 0, buffer.length);
				if (amount > 0) {
					baf.append(buffer, 0, amount);
				}
			} while (amount > 0);
			// An empty stream gives a zero-length array; only a null input gives null.
			b = baf.toByteArray();

		} else {
			Logger.error(TAG, "getContentsFromInputStream input is null");
		}

		return b;
	}

}
