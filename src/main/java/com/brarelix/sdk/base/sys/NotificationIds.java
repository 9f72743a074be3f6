/*
 * Hands out increasing ids by reading the stored counter, adding one and storing it back;
 * synchronized so two callers in one process never receive the same id.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;

import com.brarelix.sdk.base.prefs.PrefsUtils;

/**
 * 通知栏 id，保存在配置中，每次取下一个
 */
public final class NotificationIds {

    public static final synchronized int next(Context context) {
        int id = PrefsUtils.getInt(context, "notificationid") + 1;
        PrefsUtils.putInt(context, "notificationid", id);
        return id;
    }
}
