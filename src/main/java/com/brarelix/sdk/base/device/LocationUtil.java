/*
 * Keeps one shared Location in a static field, fed in two ways. The first is a single
 * network-provider listener, started and stopped through synchronized methods. The second is a
 * one-off read of the last known fix. Every entry point does nothing without coarse-location
 * permission, so lastLocation can stay null.
 */
package com.brarelix.sdk.base.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.brarelix.sdk.base.io.CommonUtil;

/**
 * 粗略定位：启动后接收网络定位更新，并可随时取最后位置
 */
public final class LocationUtil {

	/**
	 * Null until the first fix arrives; each later fix replaces the earlier one.
	 */
	public static Location lastLocation;

	private static LocationListener listener;

	public static final synchronized void startLocationUpdates(Context context) {
		LocationManager lm = getManager(context);
		// The null check on listener makes a second start a no-op, so only one listener is ever
		// registered.
		if (lm != null && listener == null) {
			listener = new LocationListener() {
				public void onLocationChanged(Location location) {
					lastLocation = location;
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				public void onProviderEnabled(String provider) {
				}

				public void onProviderDisabled(String provider) {
				}
			};
			// Asks for updates at least five minutes apart (300000 ms) with no minimum distance,
			// delivered on the main looper so the calling thread needs no looper.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5 * 60 * 1000L, 0, listener, Looper.getMainLooper());
		}
	}

	public static final synchronized void stopLocationUpdates(Context context) {
		LocationManager lm = getManager(context);
		if (lm != null && listener != null) {
			lm.removeUpdates(listener);
			// Cleared so that a later start registers a new listener.
			listener = null;
		}
	}

	public static final void fetchLastLocation(Context context) {
		LocationManager lm = getManager(context);
		if (lm != null) {
			// A null result leaves the previous value in place rather than clearing it.
			Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				lastLocation = location;
			}
		}
	}

	private static final LocationManager getManager(Context context) {
		// Returns null without the permission, and every caller treats null as do nothing.
		if (!CommonUtil.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
			return null;
		}
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
