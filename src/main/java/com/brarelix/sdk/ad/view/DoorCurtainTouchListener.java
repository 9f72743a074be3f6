/*
 * Lets the user drag an FtadDoorCurtainView's height with a finger. Down records the start Y, each
 * move changes the height by the Y change since the previous event, and up or cancel hands the
 * gesture to FtadDoorCurtainView.handleSlideGesture and then clears both stored Y values. Every
 * event is consumed, since the method returns true on each path.
 */
package com.brarelix.sdk.ad.view;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * View Touch 监听器</br>
 */
final class DoorCurtainTouchListener implements View.OnTouchListener {

	private FtadDoorCurtainView curtainView;

	DoorCurtainTouchListener(FtadDoorCurtainView doorCurtainView) {
		this.curtainView = doorCurtainView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// The height is read from the parent again on each event, so the upper clamp follows the
		// parent's current height; the parent must be a FrameLayout.
		curtainView.screenHeight = ((FrameLayout) curtainView.getParent())
				.getHeight();
		float rawY = event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			curtainView.previousY = rawY;
			break;
		case MotionEvent.ACTION_UP:
			FtadDoorCurtainView.handleSlideGesture(curtainView);
			curtainView.previousY = 0;
			curtainView.currentY = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) curtainView
					.getLayoutParams();

			// slideMode 0 grows the height as the finger moves down and 1 as it moves up: in mode
			// 0, with currentY 300 and rawY 320, the height rises by 20. Any other mode leaves the
			// height unchanged.
			if (curtainView.slideMode == 0) {
				params.height = (int) (params.height + (rawY - curtainView.currentY));
			} else if (curtainView.slideMode == 1) {
				params.height = (int) (params.height - (rawY - curtainView.currentY));
			}

			// The height is clamped to the range collapsedHeight through screenHeight.
			if (params.height < curtainView.collapsedHeight) {
				params.height = curtainView.collapsedHeight;
			}

			if (params.height > curtainView.screenHeight) {
				params.height = curtainView.screenHeight;
			}

			curtainView.setLayoutParams(params);

			// currentY is still the down position during the first move, so message 4 is sent only
			// from the second move on, and only while the last recorded Y differs from the down
			// position.
			if (curtainView.currentY != curtainView.previousY) {
				Message message = curtainView.messageHandler.obtainMessage();
				message.what = 4;
				curtainView.messageHandler.sendMessage(message);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			FtadDoorCurtainView.handleSlideGesture(curtainView);
			curtainView.previousY = 0;
			curtainView.currentY = 0;
			return true;
		default:
			return true;
		}

		// Reached only after down and move, so currentY holds the Y of the last such event.
		curtainView.currentY = rawY;
		return true;
	}
}
