/*
 * Drives TaskStorage and TaskProcessor against a StandInServer set up as proxy. queue adds one
 * report task under the adsdktasklist key. pass runs takeAndPost on a separate thread and waits
 * for it. takeAndPost loads the queue, processes each task with the shared parameters built for
 * pub1 and saves the list back. Each test then reads the server's hits and what the queue still
 * stores.
 */
package com.brarelix.sdk.base;

import android.content.Context;

import com.brarelix.sdk.ad.model.AdRequest;
import com.brarelix.sdk.ad.task.TaskStorage;
import com.brarelix.sdk.base.task.TaskProcessor;
import com.brarelix.sdk.base.task.TaskStore;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Queued click and stats reports, passed through the queue as each ad fetch cycle does. */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		server.start();
		// Acting as proxy lets the tasks' URLs reach this server.
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** One pass of the ad fetch cycle over its queue, on a worker thread as FetchThread runs it. */
	private ArrayList pass() throws InterruptedException {
		final ArrayList[] taken = new ArrayList[1];
		Thread worker = new Thread() {
			public void run() {
				// The result goes through an array because the anonymous thread cannot assign a
				// local variable.
				taken[0] = takeAndPost();
			}
		};
		worker.start();
		// If the 20-second join times out, the array slot may still be null.
		worker.join(20000);
		return taken[0];
	}

	/** Takes the queue, posts each task, writes back what is left. */
	private ArrayList takeAndPost() {
		ArrayList tasks = TaskStorage.loadTasks(context);
		if (tasks != null) {
			for (int i = 0; i < tasks.size(); i++) {
				TaskProcessor.process(context, (com.brarelix.sdk.base.task.AdRequest) tasks.get(i),
						AdRequest.buildParams(context, "pub1").toString());
			}
			// The processed list is written back, and what loadTasks returns afterwards shows
			// which tasks survived.
			TaskStorage.saveTasks(context, tasks);
		}
		return tasks;
	}

	private void queue(String url, String params) {
		TaskStore.addTask(context, new com.brarelix.sdk.base.task.AdRequest("2", url, params, 0), "adsdktasklist");
	}

	@Test
	public void queuedReportIsPostedWithTheSharedParameters() throws Exception {
		queue("http://adserver.example/report/click?ad=7", "&action=3");
		pass();
		String hit = (String) server.hitsTo("/report/click").get(0);
		assertTrue(hit, hit.startsWith("POST /report/click?ad=7 version=3.0&publisherid=pub1&"));
		assertTrue(hit, hit.endsWith("&action=3"));
		// A task posted successfully leaves nothing stored, so loadTasks returns null and not an
		// empty list.
		assertNull(TaskStorage.loadTasks(context));
	}

	@Test
	public void failedReportIsRetriedOnLaterPassesAndDroppedAfterItsFifthFailure() throws Exception {
		queue("http://adserver.example/missing", null);
		for (int i = 1; i <= 5; i++) {
			// Each failing pass keeps the task and hits the path once more; after the third pass,
			// for example, there are 3 hits.
			assertEquals(1, pass().size());
			assertEquals(i, server.hitsTo("/missing").size());
		}
		// The sixth pass sends nothing, because the task was dropped after its fifth failure.
		pass();
		assertEquals(5, server.hitsTo("/missing").size());
		assertNull(TaskStorage.loadTasks(context));
	}

	@Test
	public void eachWaitingReportIsStoredOnceAndOneAddedWhileOthersArePostedIsKept() {
		queue("http://adserver.example/a", null);
		queue("http://adserver.example/b", null);
		ArrayList taken = TaskStorage.loadTasks(context);
		queue("http://adserver.example/c", null);
		// Saving the taken list back keeps c, which was added in between, ahead of a and b, and
		// stores a and b only once.
		TaskStorage.saveTasks(context, taken);
		ArrayList stored = TaskStorage.loadTasks(context);
		String urls = "";
		for (int i = 0; i < stored.size(); i++)
			urls += ((com.brarelix.sdk.base.task.AdRequest) stored.get(i)).toJson().optString("taskurl") + " ";
		assertEquals("http://adserver.example/c http://adserver.example/a http://adserver.example/b ", urls);
	}
}
