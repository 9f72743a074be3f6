/*
 * Sends one task with request params built from the given publisher id. When TaskProcessor.process
 * reports failure, the task is added to the "adsdktasklist" store, so FetchThread sends it again
 * on a later cycle.
 */
package com.brarelix.sdk.ad.task;

import android.content.Context;

import com.brarelix.sdk.ad.model.AdRequest;
import com.brarelix.sdk.base.task.TaskProcessor;
import com.brarelix.sdk.base.task.TaskStore;

/**记录事件
 *
 */
final class TaskWriter extends Thread{
	private final Context context;
	/**
	 * Of the base task package, distinct from the imported model AdRequest, which only builds the
	 * params.
	 */
	private final com.brarelix.sdk.base.task.AdRequest task;
	private final String publisherId;
	
	TaskWriter(Context context, com.brarelix.sdk.base.task.AdRequest task, String publisherId) {
		super();
		this.context = context;
		this.task = task;
		this.publisherId = publisherId;
	}
	
	@Override
	public final void run() {
		if(!TaskProcessor.process(context, task, AdRequest.buildParams(context,publisherId).toString())) {
			TaskStore.addTask(context, task, "adsdktasklist");
		}
	}
}
