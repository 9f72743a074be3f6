/*
 * Exercises BrowserView, whose child 0 is its WebView and whose child 1 is a bar of five image
 * buttons. In order, the buttons are back, forward, reload, open outside and close. The first test
 * loads a page, gives the WebView a two-entry history and clicks each button. The second test
 * builds two browsers, compares their button art and checks that AssetBitmapCache returns one
 * Bitmap instance.
 */
package com.brarelix.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brarelix.sdk.base.bitmap.AssetBitmapCache;
import com.brarelix.sdk.base.view.BrowserView;
import com.brarelix.sdk.base.view.CloseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's browser: its page and the five buttons of its bar. */
@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {

	@Test
	public void loadsThePageAndItsButtonsAct() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BrowserView browser = new BrowserView(activity);
		activity.setContentView(browser);
		final boolean[] closed = new boolean[1];
		browser.setCloseListener(new CloseListener() {
			public void onClose() {
				closed[0] = true;
			}
		});
		browser.loadUrl("not a url");
		browser.loadUrl("http://adserver.example/push/page.html");
		ShadowWebView web = shadowOf((WebView) browser.getChildAt(0));
		assertEquals("http://adserver.example/push/page.html", web.getLastLoadedUrl());
		// Pushing start.html and then page.html gives the current page an earlier one to go back
		// to.
		web.pushEntryToHistory("http://adserver.example/push/start.html");
		web.pushEntryToHistory("http://adserver.example/push/page.html");

		ViewGroup bar = (ViewGroup) browser.getChildAt(1);
		bar.getChildAt(0).performClick();
		bar.getChildAt(1).performClick();
		bar.getChildAt(2).performClick();
		// Each of the first three buttons reaches the WebView once, as back, forward and reload.
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(1, web.getGoForwardInvocations());
		assertEquals(1, web.getReloadInvocations());

		bar.getChildAt(3).performClick();
		// The fourth button hands the current URL to another app through an ACTION_VIEW intent.
		Intent outside = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://adserver.example/push/page.html", outside.getDataString());

		bar.getChildAt(4).performClick();
		// Close both detaches the browser and calls the listener.
		assertNull(browser.getParent());
		assertTrue(closed[0]);
	}

	@Test
	public void aSecondBrowserOpenedBeforeTheFirstClosesHasTheSameBarAndTheArtIsReadOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup first = (ViewGroup) new BrowserView(activity).getChildAt(1);
		ViewGroup second = (ViewGroup) new BrowserView(activity).getChildAt(1);
		for (int i = 0; i < 5; i++) {
			assertEquals(((ImageView) first.getChildAt(i)).getDrawable().getIntrinsicWidth(), ((ImageView) second.getChildAt(i)).getDrawable().getIntrinsicWidth());
		}
		// Two reads of the same asset return the same Bitmap instance, so the second read comes
		// from the cache and is not decoded again.
		assertSame(AssetBitmapCache.loadBitmap(activity, "ftbase", "browser_close.png"), AssetBitmapCache.loadBitmap(activity, "ftbase", "browser_close.png"));
	}
}
