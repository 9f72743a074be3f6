/*
 * Sends one task right away on a TaskWriter thread when the network is available; otherwise it
 * queues the task in the "adsdktasklist" store, which FetchThread reads and sends on its next
 * cycle.
 */
package com.brarelix.sdk.ad.task;

import android.content.Context;

import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.base.task.TaskStore;

public final class TaskDispatcher {

	public static final void schedule(Context context, AdRequest task, String publisherId) {
		if(NetworkInfoHelper.isNetworkAvailable(context)) {
			new TaskWriter(context, task, publisherId).start();
		} else {
			TaskStore.addTask(context, task, "adsdktasklist");
		}
	}
	
}
