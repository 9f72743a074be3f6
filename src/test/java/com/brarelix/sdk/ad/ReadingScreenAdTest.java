/*
 * Opens BookViewActivity on a book and checks the banner at R.id.adview, which fetches through the
 * screen's own ad manager. afterClose counts recorded requests for type 7, the type of the
 * Recorder registered just before the close, so it counts only fetches made after the banner
 * closed. The activity is then cycled through its lifecycle to check that the timer keeps its wait
 * after a fetch and is cancelled by stop.
 */
package com.brarelix.sdk.ad;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarelix.sdk.ad.view.FtadBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.book.BookViewActivity;
import app.book.R;
import ftwx.fy.book.shelf.BookShelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner of the reading screen, with the screen's own ad manager and its timer. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreenAdTest extends AdTestBase {

	/** Requests for the views left after the banner closed. */
	private int afterClose() {
		int n = 0;
		// Only requests carrying adtype=7 count, so the banner's own first request, with types
		// 2,3,8, is left out.
		for (Object hit : requests("YOUR_PUBLISHER_ID")) if (((String) hit).contains("&adtype=7&")) n++;
		return n;
	}

	@Test
	public void closeButtonUnregistersTheBannerAndTheTimerKeepsItsFloorAndStopsWithTheScreen() throws Exception {
		Intent open = new Intent(activity, BookViewActivity.class).putExtra("MODE", 0)
				.putExtra("BOOK", new BookShelf(activity).loadBook("FYBOOK_dengta"));
		ActivityController<BookViewActivity> screen = Robolectric.buildActivity(BookViewActivity.class, open).setup();
		final FtadBannerView banner = (FtadBannerView) screen.get().findViewById(R.id.adview);
		await(() -> shown(banner) != null);
		// Marks the moment the first ad appeared; the loop below runs until 17 seconds past it,
		// beyond the 15-second floor.
		long fetched = System.currentTimeMillis();
		String request = (String) requests("YOUR_PUBLISHER_ID").get(0);
		assertTrue(request, request.contains("&adtype=2,3,8&"));

		assertEquals("书城会员 全站好书免费读", ((TextView) shown(banner).getChildAt(1)).getText().toString());

		banner.getAdManager().registerView(new Recorder("7"));
		// The close button is the banner's last child.
		View close = banner.getChildAt(banner.getChildCount() - 1);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertNull(banner.getParent());
		// Closing detaches the banner and leaves it with no ad manager.
		assertNull(banner.getAdManager());

		// A restart within 15 seconds of the fetch waits for the rest of them; the stop cancels that.
		screen.pause().stop().restart().resume().pause().stop();
		// Idling the main looper while sleeping lets any delayed fetch posted there run; none may
		// come, because the second stop cancelled it.
		while (System.currentTimeMillis() - fetched < 17000) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertEquals(0, afterClose());

		// A restart well after the floor fetches again, and that fetch shows up as one type-7
		// request.
		screen.restart();
		await(() -> afterClose() == 1);
		screen.resume().pause().stop();
	}
}
