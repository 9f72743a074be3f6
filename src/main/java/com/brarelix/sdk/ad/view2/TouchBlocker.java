/*
 * Touch listener returning true for every event, so every touch counts as consumed.
 */
package com.brarelix.sdk.ad.view2;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
