package com.brarelix.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.device.LocationUtil;
import com.brarelix.sdk.base.device.NetworkInfoHelper;

/**
 * SDK 启动引导。
 */
public final class SdkBootstrap {

    /**
     * 依次调用定位、网络与基础信息模块的处理，并禁用 WebView 平台通知。
     *
     * @param context 应用 Context
     */
    public static final void release(Context context) {
        // These four calls always run in this order; release keeps no state, so a second call repeats
        // all of them.
        LocationUtil.stopLocationUpdates(context);
        NetworkInfoHelper.unregisterNetChangeReceiver(context);
        AppInfo.markPhoneNumberPending();
        WebView.disablePlatformNotifications();
    }

}
