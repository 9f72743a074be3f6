/*
 * Answers connectivity by asking ConnectivityManager on every call. Separately, it keeps one
 * connectivity broadcast receiver registered on the application context, with the receiver and its
 * context held in static fields guarded by the class lock.
 */
package com.brarelix.sdk.base.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：每次检查时读取；网络变化接收器的注册与注销
 */
public final class NetworkInfoHelper {

	private static BroadcastReceiver receiver;

	private static Context receiverContext;

	public static final boolean isNetworkAvailable(Context context) {
		// A null context or a missing service gives false rather than throwing.
		ConnectivityManager cm = context == null ? null
				: (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 接收器注册在应用 Context 上，只从同一个 Context 注销
	 */
	public static final synchronized void registerNetChangeReceiver(Context context) {
		// A new receiver is registered only when none is held or the application context has
		// changed.
		if (receiver == null || receiverContext != context.getApplicationContext()) {
			receiver = new NetChangeReceiver();
			receiverContext = context.getApplicationContext();
			receiverContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public static final synchronized void unregisterNetChangeReceiver(Context context) {
		// Unregisters only when the caller's application context is the one used at registration.
		if (receiver != null && receiverContext == context.getApplicationContext()) {
			receiverContext.unregisterReceiver(receiver);
		}
		// receiver is cleared in every case, so the next register call always registers again.
		receiver = null;
	}

	static final class NetChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// 网络状态在每次检查时从 ConnectivityManager 读取，这里无需保存
		}
	}
}
