/*
 * Base for the app's screens. onCreate hides the title bar, sets fullscreen and keep-screen-on,
 * brings up the ad SDK and its device helpers, starts PushAdService, loads the shared book
 * settings and preferences, and only then calls the subclass hook initViews. bookStore,
 * preferences and className are therefore ready once super.onCreate returns. onDestroy takes the
 * activity off the shared stack, and exitApp uses that stack to close every screen before ending
 * the process.
 */
package app.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.brarelix.sdk.base.appinfo.AppInfo;

import ftwx.fy.book.shelf.BookSettings;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Every subclass pushes itself here from initViews and is removed in onDestroy. exitApp
	 * finishes each one and then kills the process.
	 */
	public static Stack activityStack = new Stack();
	/**
	 * Shared settings singleton, assigned in onCreate before initViews runs.
	 */
	protected BookSettings bookStore;
	/**
	 * Opened through bookStore; BookListActivity reads its "IS_DIALOG_NEVER_SHOW" flag from here.
	 */
	protected SharedPreferences preferences;
	protected String className;

	public static void exitApp() {

		// The iterator only reads the stack; the finished activities leave it later through
		// onDestroy.
		Iterator activityIterator = activityStack.iterator();
		while (activityIterator.hasNext()) {
			Activity activity = (Activity) activityIterator.next();
			activity.finish();
		}
		// The process is killed right after the finish calls, so the finished activities' later
		// lifecycle callbacks may never run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Runs as the last step of onCreate, after the protected fields are set.
	 */
	abstract void initViews();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before content is set; subclasses call setContentView
		// only after super.onCreate, so this order holds.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 广告 SDK 初始化
		com.brarelix.sdk.SdkBootstrap.release(this);
		Context context = this.getApplicationContext();
		if (context == null) {
			throw new NullPointerException("context can't be null pointer");
		}

		WebView.enablePlatformNotifications();

		AppInfo.markPhoneNumberPending();
		// The helpers receive the application context, not the activity.
		com.brarelix.sdk.base.device.LocationUtil.startLocationUpdates(context);
		com.brarelix.sdk.base.bitmap.AdImageStore.clearExpiredImages();
		AppInfo.markStarted();
		com.brarelix.sdk.base.device.NetworkInfoHelper.registerNetChangeReceiver(context);

		// Runs on every screen's creation; for a service that is already running, startService
		// only delivers another onStartCommand.
		startService(new Intent(this, PushAdService.class));

		// 设置广告发布者 ID
		if ("YOUR_PUBLISHER_ID".length() > 0) {
			com.brarelix.sdk.ad.core.AdSettings.publisherId = "YOUR_PUBLISHER_ID";
		}
		if (this.getApplicationContext() == null) {
			throw new NullPointerException("context can't be null pointer");
		}

		// Runs after publisherId has been assigned above.
		com.brarelix.sdk.ad.core.AdSettings.reset();
		
		bookStore = BookSettings.getInstance();
		preferences = bookStore.openPreferences(this);
		// Subclasses use this as the log tag.
		className = this.getClass().getName();

		initViews();
	}

	@Override
	protected void onResume() {
		// Both the enter and exit animations fade in, on every resume.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Keeps exitApp from finishing an activity that is already destroyed.
		activityStack.remove(this);
		super.onDestroy();
	}

}
