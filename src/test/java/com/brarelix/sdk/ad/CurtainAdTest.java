/*
 * Places a door curtain at the top and a window curtain at the bottom of one FrameLayout, fetches
 * for both, and opens and closes each one with synthetic drags. drag sends a down, one move and an
 * up along one axis, with the other coordinate held at 5. The door is judged by its layout height
 * and the window by its layout width, each compared with a size read at run time. The landing page
 * inside each curtain must be visible only while that curtain is open.
 */
package com.brarelix.sdk.ad;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelix.sdk.ad.view.FtadBannerView;
import com.brarelix.sdk.ad.view.FtadDoorCurtainView;
import com.brarelix.sdk.ad.view.FtadWindowCurtainView;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.view.JumpWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The door and window curtains, placed in a FrameLayout by their caller. */
@RunWith(RobolectricTestRunner.class)
public class CurtainAdTest extends AdTestBase {

	/** A finger down at from, moved once to to and up there, along x or y (one move: the page shows once the curtain is open). */
	private void drag(View handle, boolean alongX, float from, float to) {
		// The up event repeats the move position, so the gesture ends where it was dragged; for
		// example, from 10 to 300 gives the positions 10, 300, 300.
		float[] at = { from, to, to };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], alongX ? at[i] : 5, alongX ? 5 : at[i], 0));
		}
	}

	@Test
	public void curtainsShowTheirAdOpenToTheirPageWhenDraggedAndCloseBack() throws Exception {
		final FrameLayout frame = new FrameLayout(activity);
		activity.setContentView(frame);
		final FtadDoorCurtainView door = new FtadDoorCurtainView(activity, null);
		frame.addView(door, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		final FtadWindowCurtainView window = new FtadWindowCurtainView(activity, null);
		frame.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 200, Gravity.BOTTOM));
		// Both curtains go to the same fetch call, and the await below needs both of them shown.
		fetch("YOUR_PUBLISHER_ID", door, window);

		// Child 1 of the door is the handle that receives the drags, and child 0 is its page.
		final View doorHandle = door.getChildAt(1);
		final FtadBannerView doorBanner = (FtadBannerView) find(door, FtadBannerView.class, new java.util.ArrayList()).get(0);
		final JumpWebView doorPage = (JumpWebView) door.getChildAt(0);
		await(() -> door.getVisibility() == View.VISIBLE && shown(doorBanner) != null && window.getVisibility() == View.VISIBLE);
		assertTrue(shown(doorBanner).getChildAt(0) instanceof ImageView);
		// The closed height is read only after the ad shows, so closing is checked against this
		// measured value and not against a fixed number.
		final int doorClosed = door.getLayoutParams().height;

		// A downward drag of 290 pixels opens the door to the frame's full height, shows the page
		// and hides the banner.
		drag(doorHandle, false, 10, 300);
		await(() -> door.getLayoutParams().height == frame.getHeight() && doorPage.getVisibility() == View.VISIBLE
				&& doorBanner.getVisibility() == View.GONE);
		assertEquals("http://adserver.example/ad/landing.html?ad=door", shadowOf(doorPage).getLastLoadedUrl());
		// Once the door is open, the handle's second child holds an image.
		assertNotNull(((ImageView) ((ViewGroup) doorHandle).getChildAt(1)).getDrawable());
		// An upward drag from 400 to 100 closes the door back to its recorded height.
		drag(doorHandle, false, 400, 100);
		await(() -> door.getLayoutParams().height == doorClosed && doorPage.getVisibility() == View.GONE
				&& doorBanner.getVisibility() == View.VISIBLE);

		final View toggle = window.getChildAt(1);
		final JumpWebView windowPage = (JumpWebView) window.getChildAt(0);
		drag(toggle, true, 0, 300);
		// The window opens sideways to the full screen width from DeviceInfo, and it closes back
		// to the toggle's own width.
		await(() -> window.getLayoutParams().width == DeviceInfo.getScreenWidth(activity) && windowPage.getVisibility() == View.VISIBLE);
		assertEquals("http://adserver.example/ad/landing.html?ad=window", shadowOf(windowPage).getLastLoadedUrl());
		drag(toggle, true, 300, 0);
		await(() -> window.getLayoutParams().width == toggle.getLayoutParams().width && windowPage.getVisibility() == View.GONE);
	}
}
