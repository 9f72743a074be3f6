package com.brarelix.sdk.ad.view;

import android.os.Message;

/**
 * 线程#加速缩小</br>
 */
final class DoorCurtainShrinkThread extends Thread {

	private FtadDoorCurtainView curtainView;

	private final int startSize;

	DoorCurtainShrinkThread(FtadDoorCurtainView curtainView, int startSize) {
		super();
		this.curtainView = curtainView;
		this.startSize = startSize;
	}

	@Override
	public final void run() {
		// Height steps down by 10 px every 10 ms from the given start to collapsedHeight, and the
		// last step is clamped: 125 posts 115, 105, 100. Message 3 is always sent at the end, even
		// if there was no step.
		int currentSize = startSize;
		int miniSize = curtainView.collapsedHeight;
		if (currentSize != miniSize) {
			while (currentSize > miniSize) {
				currentSize -= 10;
				if (currentSize < miniSize) {
					currentSize = miniSize;
				}
				Message message = curtainView.messageHandler.obtainMessage();
				message.what = 1;
				message.arg1 = currentSize;
				curtainView.messageHandler.sendMessage(message);
				try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		Message message = curtainView.messageHandler.obtainMessage();
		message.what = 3;
		curtainView.messageHandler.sendMessage(message);
	}
}
