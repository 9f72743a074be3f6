/*
 * Starts a PushThread on the application context only while NotifyState.enabled is set; each call
 * starts a new thread.
 */
package com.brarelix.sdk.notify2;

import android.content.Context;

import com.brarelix.sdk.notify.NotifyState;

/**
 * 推送驱动：PushAdService 每次启动时调用，在后台线程中请求推送、显示通知并发送积压的统计任务
 */
public final class PushDriver {

    public static final void start(Context context) {
        if (NotifyState.enabled)
            new PushThread(context.getApplicationContext()).start();
    }

}
