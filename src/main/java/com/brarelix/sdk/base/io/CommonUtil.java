/*
 * Static helpers whose only shared input is DeviceInfo.density. They cover null-tolerant string
 * checks and joins, a permission check, resource lookup by name, dip conversion, and small
 * formatters for dates and report parameters.
 */
package com.brarelix.sdk.base.io;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brarelix.sdk.base.device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串、权限与资源的公共工具
 */
public final class CommonUtil {

	public static final boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static final boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * 只接受 http 与 https 地址
	 */
	public static final boolean isUrl(String url) {
		return isNotEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static final boolean isValidUrl(String url) {
		return isUrl(url);
	}

	/**
	 * 依次拼接各参数，null 跳过
	 */
	public static final String join(Object... parts) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			// Null parts are skipped, so join("tel:", null) gives "tel:".
			if (parts[i] != null) builder.append(parts[i]);
		}
		return builder.toString();
	}

	public static final boolean hasPermission(Context context, String permission) {
		// A null context gives false rather than throwing.
		return context != null && context.getPackageManager().checkPermission(permission,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	public static final int getResourceId(Context context, String defType, String name) {
		// Returns 0 when no resource has that name; callers test for 0.
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	public static final int dipToPx(int dip) {
		// Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, so 5
		// rather than a truncated 4.
		return (int) (dip * DeviceInfo.density + 0.5F);
	}

	/**
	 * 当天日期，如 20120301
	 */
	public static final String getToday() {
		// Uses the default time zone, so the date changes at local midnight.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * 统计上报的参数，拼在公共参数之后
	 */
	public static final String getActionCode(int action) {
		// getActionCode(5) gives "&action=5".
		return join("&action=", new StringBuilder(String.valueOf(action)).toString());
	}

	public static final String bytesToString(byte[] bytes) {
		try {
			// UTF-8 is always supported; null input stays null.
			return bytes == null ? null : new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
