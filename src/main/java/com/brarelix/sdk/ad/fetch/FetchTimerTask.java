/*
 * Starts a new FetchThread on each timer run, so the network work of a fetch never holds up the
 * Timer's own thread.
 */
package com.brarelix.sdk.ad.fetch;

import java.util.TimerTask;

/**
 *
 * 获取广告定时任务
 * 
 */
final class FetchTimerTask extends TimerTask {

	private AdManager manager;

	FetchTimerTask(AdManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void run() {
		new FetchThread(manager).start();
	}
}
