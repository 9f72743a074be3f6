/*
 * Checks the side effects of a fetch cycle by means of Recorder views, which collect the ads and
 * failure statuses delivered to them. failure runs one fetch for a publisher, waits for a single
 * status and asserts that no ad arrived. The other tests read the request lines the server
 * recorded, the report tasks kept under the adsdktasklist preference, and the count in
 * AdStartStore. Static AdSettings fields are set directly, and AdSettings.reset separates the two
 * full-screen fetches.
 */
package com.brarelix.sdk.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.fetch.AdStartStore;
import com.brarelix.sdk.ad.model.AdResponse;
import com.brarelix.sdk.ad.model.AdStatus;
import com.brarelix.sdk.ad.view.AdPreloadTask;
import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.http.BaseAdRequest;
import com.brarelix.sdk.base.prefs.PrefsUtils;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What one fetch cycle does besides showing ads: failures, report tasks, full-screen ads. */
@RunWith(RobolectricTestRunner.class)
public class FetchCycleTest extends AdTestBase {

	private AdStatus failure(String publisherId) throws Exception {
		final Recorder view = new Recorder("2");
		fetch(publisherId, view);
		await(() -> view.failures.size() == 1);
		assertTrue(view.ads.isEmpty());
		return (AdStatus) view.failures.get(0);
	}

	@Test
	public void fetchFailuresReachTheViewsAsTheirStatus() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The saved NetworkInfo is put back right after, so that the later fetches in this test
		// have a network.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(AdStatus.net_not_aviliable, failure("YOUR_PUBLISHER_ID"));
		shadowOf(cm).setActiveNetworkInfo(network);

		// Clearing the static id and passing null leaves the cycle with no publisher id at all.
		AdSettings.publisherId = null;
		assertEquals(AdStatus.not_set_publisherid, failure(null));

		// An id with no prepared reply gives a content error, and pub-fullscreen gives this type-2
		// view no fill.
		assertEquals(AdStatus.ad_content_error, failure("pub-unknown"));
		assertEquals(AdStatus.no_ad_fill, failure("pub-fullscreen"));
	}

	@Test
	public void aReplyWithoutAdContentHasNoAds() {
		// A reply that holds only tasks parses to zero ad contents.
		assertEquals(0, AdResponse.parse(activity, "{\"ftad\":{\"tasks\":{\"task\":[]}}}").getContentCount());
	}

	/** Clears a value the SDK looks up once per process, so that this test's lookup is the first. */
	private static void forget(Class owner, String field) throws Exception {
		Field f = owner.getDeclaredField(field);
		f.setAccessible(true);
		// Writing null through reflection makes the next lookup run again; setAccessible lets the
		// write go through whatever the field's access is.
		f.set(null, null);
	}

	@Test
	public void theRequestCarriesTheChannelDeclaredAsTextAndTheUserAgentAskedForOnTheMainThread() throws Exception {
		Bundle meta = new Bundle();
		meta.putString("BRARELIX_CHANNEL_ID", "market7");
		// The channel goes in as a String in the application's metaData, edited in place in the
		// package manager's own package info.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		forget(AppInfo.class, "channelId");
		forget(DeviceInfo.class, "userAgent");
		try {
			// Built here on the test thread, which Robolectric treats as the main thread, so the
			// ua parameter must equal the default WebSettings user agent, URL-encoded.
			String params = BaseAdRequest.buildCommonParams(activity).toString();
			assertTrue(params, params.contains("&ua=" + URLEncoder.encode(WebSettings.getDefaultUserAgent(activity), "UTF-8") + "&"));
			Recorder view = new Recorder("2");
			fetch("pub-image", view);
			await(() -> requests("pub-image").size() == 1);
			assertTrue(((String) requests("pub-image").get(0)).contains("&channelid=market7&"));
		} finally {
			// Only the channel id is cleared again; the user agent stays as this test cached it.
			forget(AppInfo.class, "channelId");
		}
	}

	@Test
	public void reportTasksOfAReplyArePostedWithTheAdParametersAndFailedOnesAreRetriedNextCycle() throws Exception {
		Recorder view = new Recorder("2");
		fetch("pub-tasks", view);
		String report = hit("/report/task?ad=view");
		// The recorded line is the method, the path with its query, and then the POST body, which
		// starts with the shared parameters for pub-tasks.
		assertTrue(report, report.startsWith("POST /report/task?ad=view version=3.0&publisherid=pub-tasks&"));
		assertTrue(report, report.contains("&adtype=2&"));
		// The failed /retired/ task is written back to the task list for a retry, while the report
		// task, already posted, is not.
		await(() -> String.valueOf(PrefsUtils.getString(activity, "adsdktasklist")).contains("retired"));
		assertFalse(PrefsUtils.getString(activity, "adsdktasklist").contains("report"));
		assertEquals(1, server.hitsTo("/retired/").size());

		// The next cycle, even for another publisher, posts the stored /retired/ task again but
		// not the report task.
		fetch("pub-image", view);
		await(() -> server.hitsTo("/retired/").size() == 2);
		assertEquals(1, server.hitsTo("/report/task?ad=view").size());
	}

	@Test
	public void fullScreenAdsAreStoredOncePerTitleAndInterstitialsQueuedOneAtATime() throws Exception {
		// With both flags set, the request asks for types 4 and 5, and the wait ends once an ad is
		// showing.
		AdSettings.fullScreen = AdSettings.autoPlay = true;
		fetch("pub-fullscreen");
		await(() -> AdSettings.ad_showing);
		assertTrue(((String) requests("pub-fullscreen").get(0)).contains("&adtype=4,5&"));
		assertEquals(1, AdStartStore.count(activity));
		assertFalse(AdPreloadTask.canReceiveWidget());

		// After the reset, the same publisher's second request asks only for type 4, and the store
		// still holds a single ad because its title is already stored.
		AdSettings.reset();
		fetch("pub-fullscreen");
		await(() -> AdSettings.ad_showing);
		assertTrue(((String) requests("pub-fullscreen").get(1)).contains("&adtype=4&"));
		assertEquals(1, AdStartStore.count(activity));
	}
}
