/*
 * Keeps no state of its own; the return value of ImageAdView.handleTouch decides whether the touch
 * is consumed.
 */
package com.brarelix.sdk.ad.view2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch of the full-screen image ad to its handleTouch.
 */
final class ImageTouchListener implements View.OnTouchListener {

	private ImageAdView owner;

	ImageTouchListener(ImageAdView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return owner.handleTouch(v, event);
	}

}
