/*
 * Reads and writes the "adsdktasklist" task list used by FetchThread; both methods are static
 * synchronized, so calls through this class lock on the class and never overlap.
 */
package com.brarelix.sdk.ad.task;

import android.content.Context;

import com.brarelix.sdk.base.task.TaskStore;

import java.util.ArrayList;

public final class TaskStorage {

    public static final synchronized ArrayList loadTasks(Context context) {
        return TaskStore.takeTasks(context, "adsdktasklist");
    }

    public static final synchronized boolean saveTasks(Context context, ArrayList tasks) {
        return TaskStore.saveTasks(context, tasks, "adsdktasklist");
    }
}
