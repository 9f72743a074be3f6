/*
 * Touch listener that returns true for every event, marking each touch as consumed.
 */
package com.brarelix.sdk.ad.view2;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
