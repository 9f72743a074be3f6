/*
 * Writes error-level lines through android.util.Log while enabled is true, prefixing the tag with
 * the current thread's name.
 */
package com.brarelix.sdk.base.log;

import android.util.Log;

import static com.brarelix.sdk.base.io.CommonUtil.join;
import static com.brarelix.sdk.base.io.CommonUtil.isEmpty;
import static com.brarelix.sdk.base.io.CommonUtil.isNotEmpty;

public final class Logger {

	private static boolean enabled = true;

	private static boolean verbose = false;
	private static boolean traceEnabled = false;
	private static boolean debugEnabled = false;
	private static boolean infoEnabled = false;

	/**
	 * 打印错误日志
	 * @param tag
	 * @param msg
	 */
	public static final void error(String tag, String msg) {
		if (enabled) {
			if (msg == null) msg = "";

			if (isEmpty(tag)) {
				// The tag becomes the thread name alone, or the thread name, a space and the given
				// tag.
				tag = join(Thread.currentThread().getName());
			} else {
				tag = join(Thread.currentThread().getName(), " ", tag);
			}

			// 超过100字符换行
			if (isNotEmpty(msg) && msg.length() > 100) {
				int loop = 100;
				StringBuffer sb = new StringBuffer();
				char[] msgchars = msg.toCharArray();

				for (int i = 0; i < msgchars.length; i++) {
					// Inserts a newline before every 100th character, so a 250-character message
					// becomes lines of 100, 100 and 50.
					if (i != 0 && (i % loop == 0)) {
						sb.append('\n');
					}

					sb.append(msgchars[i]);
				}
				msg = sb.toString();
			}
			Log.e(tag, msg);
		}
	}

}
