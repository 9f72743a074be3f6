/*
 * Sets up each ad test. Before it runs, the test server starts and becomes the proxy, so the SDK's
 * requests reach it, and a plain title-less activity is built to hold views. Afterwards, every
 * manager's timer is stopped, the server stops, and the static AdSettings flags and animations
 * return to their values, since static state would otherwise carry into the next test. The waits
 * idle the main looper while they poll, so callbacks posted from network threads run before each
 * check.
 */
package com.brarelix.sdk.ad;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.fetch.AdManager;
import com.brarelix.sdk.ad.model.AdStatus;
import com.brarelix.sdk.ad.model.AnimEffect;
import com.brarelix.sdk.ad.model.AnimTransition;
import com.brarelix.sdk.ad.view.AdContentLayout;
import com.brarelix.sdk.ad.view.AdReceiver;
import com.brarelix.sdk.ad.view.FtadBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import adserver.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server as the runs' proxy, an activity to hold views, and waits that drive the main looper. */
public abstract class AdTestBase {

	StandInServer server;
	Activity activity;
	/**
	 * Every manager fetch() creates is kept here so stopServer can stop its timer.
	 */
	final List managers = new ArrayList();

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		server.start();
		server.useAsProxy();
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		// Must come before setup(): a window feature can only be requested before the content is
		// set during create.
		controller.get().requestWindowFeature(Window.FEATURE_NO_TITLE); // as the app's screens do
		activity = controller.setup().get();
		// No entry animation, so views are in their final place as soon as they are added.
		AdSettings.inAnimation = AnimEffect.anim_none;
	}

	@After
	public void stopServer() {
		// Timers stop before the server, so no manager keeps fetching into a stopped server or the
		// next test.
		for (Object m : managers) ((AdManager) m).stopTimer();
		server.stop();
		// A chained assignment: all three flags become false.
		AdSettings.fullScreen = AdSettings.autoPlay = AdSettings.ad_showing = false;
		AdSettings.inAnimation = AnimEffect.anim_random;
		AdSettings.outAnimation = AnimTransition.anim_random;
	}

	/** Starts one fetch cycle for the publisher: a new manager fetches at once. */
	AdManager fetch(String publisherId, AdReceiver... views) {
		AdManager manager = new AdManager(activity);
		managers.add(manager);
		manager.setPublisherId(publisherId);
		for (AdReceiver view : views) manager.registerView(view);
		manager.startTimer();
		return manager;
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	static void await(Callable condition) throws Exception {
		// Each round idles the looper, checks, then sleeps 20 ms; Boolean.TRUE.equals treats a
		// null result as false. On timeout the test fails with a message.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) return;
		}
		assertTrue("condition not met in time", false);
	}

	/** The first request recorded to the path, once it has arrived. */
	String hit(final String path) throws Exception {
		await(() -> server.hitsTo(path).size() > 0);
		return (String) server.hitsTo(path).get(0);
	}

	/** The ad requests made for the publisher (timers of other tests' screens may post for theirs). */
	List requests(String publisherId) {
		List found = new ArrayList();
		// The trailing "&" stops "pub-a" from matching a request for "pub-ab".
		for (Object hit : server.hitsTo("/ftad/appadreq")) if (((String) hit).contains("publisherid=" + publisherId + "&")) found.add(hit);
		return found;
	}

	/** The views of the given class (exactly) in the tree. */
	static List find(View root, Class type, List found) {
		// Compares exact classes, so subclasses of type are not collected.
		if (root.getClass() == type) found.add(root);
		// Depth-first and parent before children, so index 0 is the first match in tree order.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, found);
		return found;
	}

	List inWindow(Class type) {
		return find(activity.getWindow().getDecorView(), type, new ArrayList());
	}

	/** The content layout the banner shows now (the newest one, once two are attached). */
	static AdContentLayout shown(FtadBannerView banner) {
		AdContentLayout shown = null;
		for (int i = 0; i < banner.getChildCount(); i++) {
			View child = banner.getChildAt(i);
			// A later visible child replaces an earlier one, so the last visible layout wins; null
			// when none is visible.
			if (child instanceof AdContentLayout && child.getVisibility() == View.VISIBLE) shown = (AdContentLayout) child;
		}
		return shown;
	}

	/** The one view of the class in the window, once it is there. */
	View one(final Class type) throws Exception {
		// Waits for exactly one; if two are present at once, it waits until the timeout fails the
		// test.
		await(() -> inWindow(type).size() == 1);
		return (View) inWindow(type).get(0);
	}

	/** Stands for any view of the SDK: records the ads and failures that reach it. */
	static final class Recorder implements AdReceiver {
		final String[] types;
		final List ads = new ArrayList();
		final List failures = new ArrayList();
		private AdManager manager;

		/**
		 * types is what getCanReceiveAdType reports, so the manager only hands it ads of these
		 * types.
		 */
		Recorder(String... types) { this.types = types; }
		public AdManager getAdManager() { return manager; }
		public void setAdManager(AdManager manager) { this.manager = manager; }
		public void receiveAdContent(Object ad) { ads.add(ad); }
		public void receiveAdContentFailed(AdStatus status) { failures.add(status); }
		public String[] getCanReceiveAdType() { return types; }
		/**
		 * Always true, so the recorder never turns an ad away.
		 */
		public boolean canReceiveAd() { return true; }
	}
}
