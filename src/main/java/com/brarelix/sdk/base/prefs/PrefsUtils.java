/*
 * Wraps one private SharedPreferences file, opened on each call from the given context, in typed
 * put and get helpers. Each put commits synchronously and returns commit's result. Each get falls
 * back to null or 0 when the key fails isEmpty, the context is null or the key is absent, so a
 * stored 0 cannot be told apart from a missing one.
 */
package com.brarelix.sdk.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import static com.brarelix.sdk.base.io.CommonUtil.isEmpty;

/**
 * 配置内容读写封装，对应SharedPreferences
 */
public final class PrefsUtils {

	private static final SharedPreferences getPreferences(Context context) {
		return context != null ? context.getSharedPreferences("FractalSdkConfig", Context.MODE_PRIVATE) : null;
	}

	public static final Editor getEditor(Context context) {
		SharedPreferences sp = getPreferences(context);
		return sp != null ? sp.edit() : null;
	}

	public static final boolean putString(Context context, String key, String value) {
		boolean b = false;

		// An empty value is refused, so a stored string cannot be cleared through this method.
		if (context != null && !isEmpty(key) && !isEmpty(value)) {
			Editor editor = getEditor(context);
			if (editor != null) {
				editor.putString(key, value);
				// commit blocks until the write finishes and returns false if it failed.
				b = editor.commit();
			}
		}

		return b;
	}

	public static final String getString(Context context, String key) {
		String s = null;

		if (!isEmpty(key)) {
			SharedPreferences sp = getPreferences(context);
			if (sp != null) {
				s = sp.getString(key, null);
			}
		}

		return s;
	}

	public static final boolean putInt(Context context, String key, int value) {
		boolean b = false;

		// There is no context check here, but getEditor returns null for a null context, so the
		// result is still false.
		if (!isEmpty(key)) {
			Editor editor = getEditor(context);
			if (editor != null) {
				editor.putInt(key, value);
				b = editor.commit();
			}
		}

		return b;
	}

	public static final int getInt(Context context, String key) {
		int n = 0;

		if (!isEmpty(key)) {
			SharedPreferences sp = getPreferences(context);
			if (sp != null) {
				n = sp.getInt(key, 0);
			}
		}

		return n;
	}

	public static final boolean putLong(Context context, String key, long value) {
		boolean b = false;

		if (context != null && !isEmpty(key)) {
			Editor editor = getEditor(context);
			if (editor != null) {
				editor.putLong(key, value);
				b = editor.commit();
			}
		}

		return b;
	}

	public static final long getLong(Context context, String key) {
		long l = 0;

		if (!isEmpty(key)) {
			SharedPreferences sp = getPreferences(context);
			if (sp != null) {
				l = sp.getLong(key, 0);
			}
		}

		return l;
	}

}
