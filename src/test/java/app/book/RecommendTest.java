/*
 * Opens the recommend screen from the shelf's recommend entry. It checks that the activity's
 * webView field is the same WebView as the layout's R.id.webview. The URL check uses the WebView
 * shadow's record of the last loadUrl call, so no page is fetched.
 */
package app.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	@Test
	public void loadsItsPageInTheWebViewOfThePinnedId() throws Exception {
		BookListActivity shelf = Reader.shelf();
		shelf.findViewById(R.id.shelfRecommend).performClick();
		RecommendappActivity page = Robolectric.buildActivity(RecommendappActivity.class, Reader.next(shelf)).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		// Same instance, so the field is bound to the laid-out view and not to a separate WebView.
		assertSame(web, page.webView);
		assertEquals("http://www.recommend-apps.example/cases/apps/sjjsq/tj/index.html", shadowOf(web).getLastLoadedUrl());
	}
}
