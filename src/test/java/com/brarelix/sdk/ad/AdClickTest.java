/*
 * Fetches six ads for one publisher from the test server and feeds them one at a time to a
 * FtadBannerView, then clicks each. For every click type it checks the view or intent that follows
 * and waits for that ad's click report. Steps must run in order: each shown view is dismissed or
 * gone before the next click, because one() waits for exactly one view of a class. The comment
 * above each step names the click type of the ad in that position.
 */
package com.brarelix.sdk.ad;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.view.FtadBannerView;
import com.brarelix.sdk.ad.view2.AdJumpView;
import com.brarelix.sdk.ad.view2.CallAdView;
import com.brarelix.sdk.ad.view2.ImageAdView;
import com.brarelix.sdk.ad.view2.TelDialogView;
import com.brarelix.sdk.ad.view2.VideoAdView;
import com.brarelix.sdk.base.sys.FtService;
import com.brarelix.sdk.notify.view.DispatchService;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A click on the banner acts on the ad's click type and posts its report. */
@RunWith(RobolectricTestRunner.class)
public class AdClickTest extends AdTestBase {

	/**
	 * Set as the activity's content so the views a click opens are found by inWindow in the same
	 * window.
	 */
	private FtadBannerView banner;

	/** Shows the ad in the banner and clicks it. */
	private void click(final Object ad) throws Exception {
		// Hands the ad straight to the banner, not through a manager; the idle lets it attach its
		// content layout before shown() picks the visible one.
		banner.receiveAdContent(ad);
		shadowOf(Looper.getMainLooper()).idle();
		shown(banner).performClick();
	}

	private void assertCalled(String number) {
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void eachClickTypeDoesItsActionAndPostsItsReport() throws Exception {
		AdSettings.publisherId = "pub-clicks";
		// Accepts ad types "2" and "3" only; the test waits until six such ads have arrived.
		final Recorder all = new Recorder("2", "3");
		fetch("pub-clicks", all);
		await(() -> all.ads.size() == 6);
		banner = new FtadBannerView(activity);
		activity.setContentView(banner);

		// 1: the landing page opens in the app and the banner pauses while it shows
		click(all.ads.get(0));
		AdJumpView landing = (AdJumpView) one(AdJumpView.class);
		// While the landing page shows, the banner refuses new ads; dismissing it restores that,
		// which the await below waits for.
		assertFalse(banner.canReceiveAd());
		// The query carries the ad id, the SDK version and the publisher id; startsWith allows
		// more parameters after them.
		assertTrue(hit("/ad/landing.html").startsWith("POST /ad/landing.html?ad=member-text version=3.0&publisherid=pub-clicks&"));
		landing.dismiss();
		await(() -> banner.canReceiveAd());

		// 3: the slogan image, full screen
		click(all.ads.get(1));
		ImageAdView slogan = (ImageAdView) one(ImageAdView.class);
		// An intrinsic width of 24 shows that the image from the server was decoded and set.
		assertEquals(24, ((ImageView) find(slogan, ImageView.class, new ArrayList()).get(0)).getDrawable().getIntrinsicWidth());
		hit("/report/click?ad=newbook-image");
		slogan.dismiss();

		// 2: the video of adclickurl3
		click(all.ads.get(2));
		VideoAdView video = (VideoAdView) one(VideoAdView.class);
		VideoView player = (VideoView) find(video, VideoView.class, new ArrayList()).get(0);
		assertEquals("http://adserver.example/ad/trailer.mp4", shadowOf(player).getVideoPath());
		hit("/report/click?ad=trailer");
		video.dismiss();

		// 4.1: offers to call adclickurl3 and calls on confirm
		click(all.ads.get(3));
		CallAdView offer = (CallAdView) one(CallAdView.class);
		assertEquals("确认拨打电话:4001234567", ((TextView) find(offer, TextView.class, new ArrayList()).get(0)).getText().toString());
		// No report yet: for this type the report goes out only once the call is confirmed.
		assertEquals(0, server.hitsTo("/report/click?ad=hotline").size());
		((Button) find(offer, Button.class, new ArrayList()).get(0)).performClick();
		assertCalled("4001234567");
		await(() -> inWindow(CallAdView.class).isEmpty());
		hit("/report/click?ad=hotline");

		// 4.2: the slogan image; a touch on its lower third offers the call
		click(all.ads.get(4));
		TelDialogView tel = (TelDialogView) one(TelDialogView.class);
		ImageView image = (ImageView) find(tel, ImageView.class, new ArrayList()).get(0);
		int[] imageAt = new int[2], telAt = new int[2];
		image.getLocationInWindow(imageAt);
		tel.getLocationInWindow(telAt);
		// y is the image's bottom pixel row, as an offset from tel's top, since tel reads the
		// event in its own coordinates; that row lies in the image's lower third.
		tel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, imageAt[1] - telAt[1] + image.getHeight() - 1, 0));
		// This confirm dialog places the call on its negative button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertCalled("4001234567");
		await(() -> inWindow(TelDialogView.class).isEmpty());
		hit("/report/click?ad=hotline-slogan");

		// 9: downloads the APK of adclickurl3 with the existing download service
		click(all.ads.get(5));
		Intent download = shadowOf(activity).getNextStartedService();
		// The started service carries DispatchService's class name under FtService.taskKey, so the
		// download runs through that service.
		assertEquals(DispatchService.class.getName(), download.getStringExtra(FtService.taskKey));
		assertEquals("http://adserver.example/ad/bookplus.apk", download.getStringExtra("downloadurl"));
		hit("/report/click?ad=download");
	}
}
