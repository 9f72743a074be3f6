/*
 * Collects and caches device, SIM, network and screen details in static fields, filling each one
 * lazily on first request. The phone getters share one loader that reads every telephony value at
 * once. The screen getters share another loader that also sets the public density. Both loaders
 * turn failed lookups into fixed defaults: empty strings for text, and 320 by 480 at density 1.5
 * for the screen. Once loaded, a cached getter does not return null and does not repeat the
 * lookup.
 */
package com.brarelix.sdk.base.device;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.brarelix.sdk.base.io.CommonUtil;

public class DeviceInfo {
	private static final String TAG = DeviceInfo.class.getSimpleName();

	/**
	 * Null means not yet loaded. After loadPhoneInfo runs, it holds the device ID or an empty
	 * string, and an empty value is kept rather than retried.
	 */
	private static String imei;
	private static String osVersion;
	private static String macAddress;
	private static String imsi;
	private static String simSerialNumber;
	private static String phoneNumber;
	private static String operatorName;
	private static String userAgent;
	/**
	 * -1 marks the width as unloaded and -2 marks the height; the getters and loadScreenInfo test
	 * these exact values, so changing a sentinel means changing it everywhere.
	 */
	private static int screenWidth = -1;
	private static int screenHeight = -2;

	/**
	 * Stays zero until loadScreenInfo runs, which happens only through a screen getter, so call
	 * getScreenWidth or getScreenHeight before reading it.
	 */
	public static float density = 0;

	public static final String getModel() {
		return Build.MODEL;
	}

	public static final String getImei(Context context) {
		// Any one missing phone field triggers a full reload of all five; since the loader
		// replaces null with an empty string, this happens once.
		if (imei == null) {
			loadPhoneInfo(context);
		}
		return imei;
	}

	public static final String getOsVersion() {
		if (osVersion == null) {
			// Example: a release string of 9 yields Android 9.
			osVersion = new StringBuilder().append("Android ").append(Build.VERSION.RELEASE).toString();
		}
		return osVersion;
	}

	public static final String getMacAddress(Context context) {
		if (macAddress == null) {
			// Without the Wi-Fi state permission the lookup is skipped, and the address is cached
			// as empty for the life of the process.
			if (CommonUtil.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
				if (wifiManager != null) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiInfo != null) {
						macAddress = wifiInfo.getMacAddress();
					}
				}
			}

			// Also covers a missing WifiManager or WifiInfo.
			if (macAddress == null) {
				macAddress = "";
			}

		}

		return macAddress;
	}

	public static final String getImsi(Context context) {
		if (imsi == null) {
			loadPhoneInfo(context);
		}
		return imsi;
	}

	public static final String getSimSerialNumber(Context context) {
		if (simSerialNumber == null) {
			loadPhoneInfo(context);
		}
		return simSerialNumber;
	}

	public static final String getPhoneNumber(Context context) {
		if (phoneNumber == null) {
			loadPhoneInfo(context);
		}
		return phoneNumber;
	}

	public static final String getOperatorName(Context context) {
		if (operatorName == null) {
			loadPhoneInfo(context);
		}
		return operatorName;
	}

	public static final int getScreenWidth(Context context) {
		// Example: with a null context the loader falls back, so this returns 320.
		if (screenWidth == -1) {
			loadScreenInfo(context);
		}
		return screenWidth;
	}

	public static final int getScreenHeight(Context context) {
		if (screenHeight == -2) {
			loadScreenInfo(context);
		}
		return screenHeight;
	}

	/**
	 * The user agent is the default one, which any thread may ask for; before API 17 it comes from
	 * a new WebView's settings. With no context, or null settings, an empty string is cached.
	 */
	public static final String getUserAgent(Context context) {
		if (userAgent == null) {
			if (context != null && Build.VERSION.SDK_INT >= 17) {
				userAgent = WebSettings.getDefaultUserAgent(context);
			} else if (context != null) {
				// The WebView constructor needs a Looper on the calling thread, so a worker thread
				// without one has one prepared here.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				WebSettings webSettings = new WebView(context).getSettings();
				if (webSettings != null) {
					userAgent = webSettings.getUserAgentString();
				}
			}
			if (userAgent == null) {
				userAgent = "";
			}
		}
		return userAgent;
	}

	private static final void loadPhoneInfo(Context context) {
		// A null context skips every query and leaves all five fields empty; later calls with a
		// valid context do not retry.
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
			if (tm != null) {
				// The device ID, line number, subscriber ID and SIM serial need READ_PHONE_STATE;
				// the operator name below is read even without it.
				if (CommonUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
					imei = tm.getDeviceId();
					phoneNumber = tm.getLine1Number();
					imsi = tm.getSubscriberId();
					simSerialNumber = tm.getSimSerialNumber();
				}
				operatorName = tm.getNetworkOperatorName();
			}
		}

		if (imei == null)
			imei = "";
		if (imsi == null)
			imsi = "";
		if (simSerialNumber == null)
			simSerialNumber = "";
		if (operatorName == null)
			operatorName = "";
		if (phoneNumber == null)
			phoneNumber = "";
	}

	private static final void loadScreenInfo(Context context) {
		if (context != null) {
			Resources res = context.getResources();
			if (res != null) {
				DisplayMetrics dm = res.getDisplayMetrics();
				if (dm != null) {
					screenWidth = dm.widthPixels;
					screenHeight = dm.heightPixels;
					density = dm.density;
				}
			}
		}
		// Defaults apply only to values the display metrics did not replace; for example, a null
		// context gives 320 x 480 at density 1.5.
		if (screenWidth == -1)
			screenWidth = 320;
		if (screenHeight == -2)
			screenHeight = 480;
		if (density == 0)
			density = 1.5F;
	}
}
