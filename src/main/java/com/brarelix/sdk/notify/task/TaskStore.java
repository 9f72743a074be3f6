/*
 * Wraps the shared base TaskStore and fixes the list key to notifysdktasklist, so the notify SDK's
 * pending requests stay in their own list. All three methods synchronize on this class, so reads,
 * adds and saves made through this wrapper never overlap.
 */
package com.brarelix.sdk.notify.task;

import android.content.Context;

import java.util.ArrayList;

import com.brarelix.sdk.base.task.AdRequest;

/**
 * FtNotify 任务存储，基于 {@link com.brarelix.sdk.base.task.TaskStore} 维护
 * 通知 SDK 自己的待发任务列表。
 */
public final class TaskStore {

    public static final synchronized ArrayList getTasks(Context context) {
        return com.brarelix.sdk.base.task.TaskStore.takeTasks(context, "notifysdktasklist");
    }

    public static final synchronized void addTask(Context context, AdRequest request) {
        com.brarelix.sdk.base.task.TaskStore.addTask(context, request, "notifysdktasklist");
    }

    public static final synchronized boolean saveTasks(Context context, ArrayList record) {
        return com.brarelix.sdk.base.task.TaskStore.saveTasks(context, record, "notifysdktasklist");
    }

}
