/*
 * Background thread that grows an FtadDoorCurtainView's height from a start value up to its
 * screenHeight in 10 px steps about 10 ms apart. Each step is posted to the view's messageHandler
 * as message 1 with the new height in arg1, and message 2 follows once the loop ends.
 */
package com.brarelix.sdk.ad.view;

import android.os.Message;

/**
 * 线程#加速展开</br>
 */
// 加速放大线程
final class DoorCurtainGrowThread extends Thread {

	private FtadDoorCurtainView curtainView;

	private final int startSize;

	DoorCurtainGrowThread(FtadDoorCurtainView curtainView, int startSize) {
		super();
		this.curtainView = curtainView;
		this.startSize = startSize;
	}

	@Override
	public final void run() {
		int currentSize = startSize;
		int largeSize = curtainView.screenHeight;
		if (currentSize != largeSize) {
			// The last step is clamped: from 375 with screenHeight 400 it posts 385, 395, 400. A
			// start at or above screenHeight posts only message 2.
			while (currentSize < largeSize) {
				currentSize += 10;
				if (currentSize > largeSize) {
					currentSize = largeSize;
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
		message.what = 2;
		curtainView.messageHandler.sendMessage(message);
	}
}
