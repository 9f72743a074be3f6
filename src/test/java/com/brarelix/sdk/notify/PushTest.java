/*
 * Runs the push SDK end to end against a StandInServer set up as proxy. PushDriver.start asks for
 * a push, posts a notification and reports that it was viewed. Tapping starts FtActivity from the
 * intent saved in the notification. State lives in static NotifyState and NotifyHelper fields set
 * in startServer, and in the FractalSdkConfig preferences, which tests edit to reopen the request
 * gates. settle must follow every action, because the SDK works on its own threads.
 */
package com.brarelix.sdk.notify;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import adserver.StandInServer;
import app.book.BookListActivity;
import app.book.PushAdService;
import app.book.R;

import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.sys.FtActivity;
import com.brarelix.sdk.base.sys.FtService;
import com.brarelix.sdk.notify.view.DownloadView;
import com.brarelix.sdk.notify.view.WebJumpView;
import com.brarelix.sdk.notify2.NotifyHelper;
import com.brarelix.sdk.notify2.PushDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push SDK: PushAdService's pass asks the stand-in push server and posts a notification; its tap opens FtActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static final String PAGE = "http://adserver.example/push/page.html";

	private final Application app = RuntimeEnvironment.getApplication();
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		server.start();
		server.useAsProxy();
		// A daily limit of 2 notifications, which the pushed item can raise.
		NotifyHelper.showLimit = 2;
		NotifyState.publisherId = "YOUR_PUBLISHER_ID";
		NotifyState.enabled = true;
	}

	@After
	public void stopServer() throws InterruptedException {
		// Settling first lets SDK threads that are still running finish before the server goes
		// away.
		settle();
		server.stop();
	}

	/** Runs the main looper and waits (at most 20 s) for the SDK threads (push pass, report, download) until neither has work. */
	private static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		// The scan repeats after each round of joins, since work posted to the looper can start
		// new SDK threads; it ends when a scan finds none alive or the time runs out.
		for (boolean busy = true; busy && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// Threads are matched by the name of their class, so only Thread subclasses in the
				// SDK package count; a plain Thread running SDK code is not waited for.
				if (t.isAlive() && t.getClass().getName().startsWith("com.brarelix.sdk.")) {
					busy = true;
					// Each join is bounded by the time left, and at least 1 ms, because join(0)
					// would wait forever.
					t.join(Math.max(1, end - System.currentTimeMillis()));
				}
			}
		}
	}

	/** One start of the push driver, as PushAdService.onStartCommand makes it. */
	private void pass() throws InterruptedException {
		PushDriver.start(app);
		settle();
	}

	private List notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Taps the notification: starts the activity its PendingIntent holds. */
	private Activity tap(Notification notification) throws InterruptedException {
		// getSavedIntent is the intent the PendingIntent was made from, and it must name
		// FtActivity.
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(FtActivity.class.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(FtActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	private static View find(View root, Class type, String text) {
		// When text is given, a match must also be a TextView showing exactly that text; the
		// search is depth-first and returns the first match.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString())))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static View find(Activity activity, Class type, String text) {
		return find(activity.getWindow().getDecorView(), type, text);
	}

	private SharedPreferences prefs() {
		// The SDK's preference file, holding lastgettime, lastreceivetime and todaysendnum.
		return app.getSharedPreferences("FractalSdkConfig", Context.MODE_PRIVATE);
	}

	private String hit(String path, int i) {
		return (String) server.hitsTo(path).get(i);
	}

	@Test
	public void startingTheAppPostsOnePushNotificationWithThePushedTitleAndText() throws Exception {
		Activity shelf = Robolectric.buildActivity(BookListActivity.class).setup().get();
		Intent start = shadowOf(shelf).getNextStartedService();
		// The shelf may start other services first, so started intents are taken until
		// PushAdService's intent turns up.
		while (!start.getComponent().getClassName().equals(PushAdService.class.getName()))
			start = shadowOf(shelf).getNextStartedService();
		// Robolectric records started services without running them, so this one is built and
		// started by hand.
		Robolectric.buildService(PushAdService.class, start).create().startCommand(0, 1);
		settle();

		assertEquals(1, server.hitsTo("/ftad/appadpushreq").size());
		assertTrue(hit("/ftad/appadpushreq", 0).contains("&publisherid=YOUR_PUBLISHER_ID&"));
		assertEquals(1, notifications().size());
		Notification notification = (Notification) notifications().get(0);
		// Inflating the RemoteViews into a spare parent lets its texts and images be read.
		View panel = notification.contentView.apply(app, new FrameLayout(app));
		assertEquals("本周新书上架", ((TextView) panel.findViewById(R.id.ft_panel_icon_title)).getText().toString());
		assertEquals("三本新书已到书架，点此查看书目", ((TextView) panel.findViewById(R.id.ft_panel_icon_content)).getText().toString());
		assertNotNull(((ImageView) panel.findViewById(R.id.ft_panel_icon_image)).getDrawable());
		// The picture area stays hidden, and the icon layout carries this push.
		assertEquals(View.GONE, panel.findViewById(R.id.ft_panel_pic).getVisibility());
		assertEquals(R.drawable.ftnotificationicon, notification.icon);
		assertEquals(1, server.hitsTo("/report/push/view?push=newbooks").size());
	}

	@Test
	public void asksOnlyWhenTheLastRequestAndReceiveAreOldEnoughAndTodaysCountIsUnderTheLimit() throws Exception {
		// The second pass comes straight after the first, so the last-request time blocks it.
		pass();
		pass();
		assertEquals("too soon after the last request", 1, server.hitsTo("/ftad/appadpushreq").size());
		// Zeroing lastgettime clears that gate, but lastreceivetime still blocks the request.
		prefs().edit().putLong("lastgettime", 0).commit();
		pass();
		assertEquals("too soon after the last receive", 1, server.hitsTo("/ftad/appadpushreq").size());
		// the push's pushtime 3 raised the daily limit from 2 to 3
		prefs().edit().putLong("lastreceivetime", 0).putInt("todaysendnum", 3).commit();
		// With the receive time cleared, 3 sent today equals the raised limit of 3, so there is
		// still no request.
		pass();
		assertEquals("today's count is at the limit", 1, server.hitsTo("/ftad/appadpushreq").size());
		prefs().edit().putInt("todaysendnum", 2).commit();
		// At 2, the request goes out, a second notification is posted and the count rises to 3.
		pass();
		assertEquals(2, server.hitsTo("/ftad/appadpushreq").size());
		assertEquals(2, notifications().size());
		assertEquals(3, prefs().getInt("todaysendnum", 0));
	}

	@Test
	public void tappingAPagePushShowsThePageCancelsTheNotificationReportsOnceAndClosesItsActivity() throws Exception {
		pass();
		Activity activity = tap((Notification) notifications().get(0));
		WebJumpView view = (WebJumpView) find(activity, WebJumpView.class, null);
		WebView web = (WebView) find(view, WebView.class, null);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		// The notification is cancelled once its page is shown.
		assertEquals(0, notifications().size());

		// onPageFinished is called twice, yet only one click report, with action 1, goes out.
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		settle();
		assertEquals(1, server.hitsTo("/report/push/click?push=newbooks").size());
		assertTrue(hit("/report/push/click", 0).endsWith("&action=1"));

		// The WebView's parent holds the browser bar as child 1; its fifth button closes the view,
		// and that finishes the activity.
		ViewGroup bar = (ViewGroup) ((ViewGroup) web.getParent()).getChildAt(1);
		bar.getChildAt(4).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void tappingADownloadPushShowsTheAppAndDownloadsInstallsAndReportsIt() throws Exception {
		// This publisher id gets a download push from the server.
		NotifyState.publisherId = "PUSH_DOWNLOAD_DEMO";
		pass();
		Notification notification = (Notification) notifications().get(0);
		// The notification intent carries the picture as a Bitmap extra, whose width is checked
		// under xxhdpi.
		Bitmap picture = (Bitmap) shadowOf(notification.contentIntent).getSavedIntent().getParcelableExtra("downbitmap");
		assertEquals(96, picture.getWidth());

		Activity cancelled = tap(notification);
		// The first tap is turned down with the 取消 button, which finishes that activity.
		find(cancelled, Button.class, "取消").performClick();
		settle();
		assertTrue(cancelled.isFinishing());

		Activity activity = tap(notification);
		DownloadView view = (DownloadView) find(activity, DownloadView.class, null);
		// sized in pixels from the screen width, whatever the density
		assertEquals(DeviceInfo.getScreenWidth(app) * 20 / 640, ((TextView) find(view, TextView.class, "阅读助手")).getTextSize(), 0.5f);
		assertNotNull(find(view, TextView.class, "类型：工具"));
		assertNotNull(find(view, TextView.class, "大小：1KB"));
		assertNotNull(find(view, TextView.class, "阅读助手为读书软件朗读正文，并在夜间调暗屏幕。"));
		// The install button finishes the activity and starts FtService for the download.
		find(view, Button.class, "下载安装").performClick();
		settle();
		assertTrue(activity.isFinishing());

		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(FtService.class.getName(), download.getComponent().getClassName());
		ServiceController controller = Robolectric.buildService(FtService.class, download).create().startCommand(0, 1);
		settle();
		File apk = app.getFileStreamPath("ftadreadhelper.apk"); // the app's own storage, out of other apps' reach
		// The downloaded file must have the same byte count as the served APK.
		assertEquals(new File(StandInServer.WWW, "push/readhelper.apk").length(), apk.length());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at that file with the package-archive MIME type.
		assertEquals(apk.getPath(), install.getData().getPath());

		ComponentName main = new ComponentName("com.example.readhelper", "com.example.readhelper.Main");
		// Registering a launcher activity for the installed package gives the SDK something to
		// open once the package is added.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		// The PACKAGE_ADDED broadcast for that package completes the flow.
		app.sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED").setData(android.net.Uri.parse("package:com.example.readhelper")));
		settle();
		List reports = server.hitsTo("/report/push/click?push=readhelper");
		String actions = "";
		for (int i = 0; i < reports.size(); i++)
			actions += ((String) reports.get(i)).replaceAll(".*&action=", "") + ",";
		// All six codes must arrive in exactly this order.
		assertEquals("1,6,1,2,8,7,", actions);
		// The download service has stopped itself, and the notification is gone.
		assertTrue(shadowOf((FtService) controller.get()).isStoppedBySelf());
		assertEquals(0, notifications().size());
		controller.destroy();
	}

	@Test
	public void withoutNetworkNothingIsSentAndAReportMadeOfflineGoesOutOnTheNextPass() throws Exception {
		pass();
		Activity activity = tap((Notification) notifications().get(0));
		WebView web = (WebView) find(activity, WebView.class, null);
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network, the page-finished report cannot go out.
		shadowOf(manager).setActiveNetworkInfo(null);
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		// Both time gates are cleared, so only the missing network can keep the next pass from
		// sending.
		prefs().edit().putLong("lastgettime", 0).putLong("lastreceivetime", 0).commit();
		// Counts every request the server has seen so far, of any path.
		int hits = server.hits.size();
		pass();
		assertEquals(hits, server.hits.size());

		shadowOf(manager).setActiveNetworkInfo(network);
		// With the network back, one pass both sends the click report made offline and makes the
		// second push request.
		pass();
		assertEquals(1, server.hitsTo("/report/push/click?push=newbooks").size());
		assertEquals(2, server.hitsTo("/ftad/appadpushreq").size());
	}
}
