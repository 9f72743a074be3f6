/*
 * Background thread that posts one AdRequest. run builds the shared request parameters and hands
 * them, with the task, to TaskProcessor. If processing fails, it queues the task in TaskStore for
 * a later attempt.
 */
package com.brarelix.sdk.notify.task;

import android.content.Context;

import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.base.task.TaskProcessor;
import com.brarelix.sdk.push.request.PushRequest;

final class TaskThread extends Thread {

    private final Context context;
    private final AdRequest task;

    TaskThread(Context context, AdRequest task) {
        super();
        this.context = context;
        this.task = task;
    }

    @Override
    public final void run() {
        // Shared request parameters only: TaskProcessor appends the task's own params after them.
        StringBuffer params = PushRequest.buildParams(context);
        // A false result puts the task back into the notify list rather than dropping it, so each
        // failed run adds it again.
        if (!TaskProcessor.process(context, task, params.toString()))
            TaskStore.addTask(context, task);
    }

}
