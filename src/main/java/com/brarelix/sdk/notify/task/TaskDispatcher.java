package com.brarelix.sdk.notify.task;

import android.content.Context;

import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.task.AdRequest;

public final class TaskDispatcher {

    public static final void dispatch(Context context, AdRequest task) {
        // Without a network the request is only queued in TaskStore; the push driver posts it on
        // a later pass.
        if (NetworkInfoHelper.isNetworkAvailable(context))
            new TaskThread(context, task).start();
        else
            TaskStore.addTask(context, task);
    }

}
