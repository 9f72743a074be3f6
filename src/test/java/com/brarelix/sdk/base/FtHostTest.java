/*
 * Checks the two host components. FtService is started with an intent from getIntentToFtService
 * that carries a Bundle and a BaseTask class. FtActivity is started with an intent that names a
 * ViewFactory class. EchoTask copies a Bundle value in init and writes it to the static began in
 * begin, so the assertion holds only if the service calls init before begin. PlainViewFactory
 * returns an empty JumpView that is not full screen.
 */
package com.brarelix.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.brarelix.sdk.base.sys.BaseTask;
import com.brarelix.sdk.base.sys.FtActivity;
import com.brarelix.sdk.base.sys.FtService;
import com.brarelix.sdk.base.sys.ViewFactory;
import com.brarelix.sdk.base.view.JumpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FtService runs the task class it is given; FtActivity shows the view its factory makes. */
@RunWith(RobolectricTestRunner.class)
public class FtHostTest {

	/**
	 * Static, so the task instance that the service creates can report back to the test.
	 */
	static String began;

	public static class EchoTask extends BaseTask {
		private String word;

		public void init(Context context, Bundle param) {
			word = param.getString("word");
		}

		public void begin() {
			began = word;
			// Calling finish from begin is what lets the service stop itself.
			finish();
		}

		public void release() {
		}
	}

	public static class PlainViewFactory extends ViewFactory {
		public JumpView createView(Context context, Bundle params) {
			return new JumpView(context) {
				protected void initView(Context context) {
				}

				protected boolean isFullScreen() {
					return false;
				}
			};
		}
	}

	@Test
	public void serviceRunsTheTaskAndStopsWhenItFinishes() {
		Context context = RuntimeEnvironment.getApplication();
		Bundle data = new Bundle();
		data.putString("word", "go");
		Intent intent = FtService.getIntentToFtService(context, data, EchoTask.class);
		// create followed by one startCommand runs the task to its finish before the assertions.
		FtService service = Robolectric.buildService(FtService.class, intent).create().startCommand(0, 1).get();
		assertEquals("go", began);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void activityShowsTheFactoryViewAndFinishesWhenItIsDismissed() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = FtActivity.getIntentToFtActivity(context, new Bundle(), PlainViewFactory.class, 0);
		Activity activity = Robolectric.buildActivity(FtActivity.class, intent).setup().get();
		// Idling the main looper runs the work the activity posted to show its view.
		shadowOf(Looper.getMainLooper()).idle();
		JumpView view = (JumpView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The view is handed the activity that hosts it.
		assertSame(activity, view.activity);
		assertFalse(activity.isFinishing());
		view.dismiss();
		// The activity finishes after the dismiss only once queued main-thread work has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
