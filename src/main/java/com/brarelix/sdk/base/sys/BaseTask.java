/*
 * Lifecycle base for service tasks: subclasses implement init, begin and release, and call finish
 * to notify the listener set with setListener.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.os.Bundle;

/**
 * 由 FtService 加载运行的任务
 */
public abstract class BaseTask {
    private TaskListener listener;

    public final void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public abstract void init(Context context, Bundle param);

    public abstract void begin();

    public abstract void release();

    /**
     * 任务结束，通知服务停止
     */
    public final void finish() {
        // With no listener set, finish has no effect.
        if (this.listener != null) {
            this.listener.taskFinished();
        }
    }
}
