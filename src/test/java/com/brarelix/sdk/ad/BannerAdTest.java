/*
 * Drives an FtadBannerView through fetches and checks what each reply draws in it. show records
 * the content layout on display, fetches for a publisher id and waits until a different layout
 * appears, so consecutive calls see each replacement in turn. landingPage waits for the single
 * AdJumpView that a landing-page ad brings up and reads the URL its JumpWebView loaded. It then
 * dismisses that view, so the next call starts from an empty window. The second test skips the
 * network and hands a parsed reply straight to the banner.
 */
package com.brarelix.sdk.ad;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.model.AdResponse;
import com.brarelix.sdk.ad.model.AnimTransition;
import com.brarelix.sdk.ad.view.AdContentLayout;
import com.brarelix.sdk.ad.view.FtadBannerView;
import com.brarelix.sdk.ad.view2.AdJumpView;
import com.brarelix.sdk.base.view.JumpWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner fed by the ad manager from the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest extends AdTestBase {

	/** Fetches for the publisher and waits until the banner shows something other than before. */
	AdContentLayout show(final FtadBannerView banner, String publisherId) throws Exception {
		final AdContentLayout before = shown(banner);
		fetch(publisherId, banner);
		// Comparing with the layout from before the fetch keeps the previous ad, still on screen,
		// from ending the wait early; on the first call the earlier layout is null.
		await(() -> shown(banner) != null && shown(banner) != before);
		return shown(banner);
	}

	/** The landing page open in the window, once its page was asked for. */
	String landingPage() throws Exception {
		await(() -> inWindow(AdJumpView.class).size() == 1);
		AdJumpView landing = (AdJumpView) inWindow(AdJumpView.class).get(0);
		String url = shadowOf((JumpWebView) find(landing, JumpWebView.class, new java.util.ArrayList()).get(0)).getLastLoadedUrl();
		landing.dismiss();
		// Waiting for the window to empty keeps the next call from reading this same view again,
		// since it always takes element 0.
		await(() -> inWindow(AdJumpView.class).isEmpty());
		return url;
	}

	@Test
	public void bannerShowsEachKindOfAdWithinOneCycleAndANewAdReplacesTheOldOneWithTheSetTransition() throws Exception {
		// Set before any ad is shown, so the swaps checked below use the alpha transition.
		AdSettings.outAnimation = AnimTransition.anim_alpha;
		FtadBannerView banner = new FtadBannerView(activity);
		activity.setContentView(banner);

		AdContentLayout text = show(banner, "YOUR_PUBLISHER_ID");
		TextView title = (TextView) text.getChildAt(1);
		assertEquals("书城会员 全站好书免费读", title.getText().toString());
		assertEquals("点击了解", ((TextView) text.getChildAt(2)).getText().toString());
		assertEquals(0xFF2050A0, title.getCurrentTextColor());

		AdContentLayout image = show(banner, "pub-image");
		assertTrue(image.getChildAt(0) instanceof ImageView);
		assertTrue(shadowOf(image).getAnimations().get(0) instanceof AlphaAnimation);
		// The outgoing text layout's second recorded animation is alpha as well, and the layout
		// ends GONE.
		assertTrue(shadowOf(text).getAnimations().get(1) instanceof AlphaAnimation);
		assertEquals(View.GONE, text.getVisibility());
		// Plain text and image ads open no landing view; only the pub-landing replies below do.
		assertTrue(inWindow(AdJumpView.class).isEmpty());

		assertTrue(show(banner, "pub-landing").getChildAt(1) instanceof TextView);
		assertEquals("http://adserver.example/ad/landing.html?ad=member-landing", landingPage());
		assertTrue(show(banner, "pub-landing-image").getChildAt(0) instanceof ImageView);
		assertEquals("http://adserver.example/ad/landing.html?ad=newbook-landing", landingPage());
	}

	@Test
	public void aTextAdWhoseColourCannotBeReadShowsInTheDefaultColour() throws Exception {
		final FtadBannerView banner = new FtadBannerView(activity);
		activity.setContentView(banner);
		// adviewparam3 holds a colour value the banner cannot read, so the title must keep the
		// colour that a fresh TextView starts with.
		AdResponse reply = AdResponse.parse(activity, "{\"ftad\":{\"adcontents\":{\"adcontent\":[{\"adviewtype\":\"2\",\"adviewparam1\":\"书城会员\",\"adviewparam3\":\"FF2050A0\"}]}}}");
		banner.receiveAdContent(reply.getContent(0));
		await(() -> shown(banner) != null);
		TextView title = (TextView) shown(banner).getChildAt(1);
		assertEquals("书城会员", title.getText().toString());
		assertEquals(new TextView(activity).getCurrentTextColor(), title.getCurrentTextColor());
	}
}
