/*
 * Background thread that widens an FtadWindowCurtainView from a start width to expandedWidth in 10
 * px steps about 10 ms apart, posting each width to curtainHandler as message 1 in arg1 and
 * message 2 when done.
 */
package com.brarelix.sdk.ad.view;

import android.os.Message;

/**
 * 线程#加速展开</br>
 */
// 加速放大线程
final class WindowCurtainGrowThread extends Thread {

	private FtadWindowCurtainView curtainView;

	private final int startSize;

	WindowCurtainGrowThread(FtadWindowCurtainView curtainView, int startSize) {
		super();
		this.curtainView = curtainView;
		this.startSize = startSize;
	}

	@Override
	public final void run() {
		int currentSize = startSize;
		int largeSize = curtainView.expandedWidth;
		if (currentSize != largeSize) {
			// From 695 with expandedWidth 720 it posts 705, 715, 720; a start at or above
			// expandedWidth posts only message 2.
			while (currentSize < largeSize) {
				currentSize += 10;
				if (currentSize > largeSize) {
					currentSize = largeSize;
				}
				Message message = curtainView.curtainHandler.obtainMessage();
				message.what = 1;
				message.arg1 = currentSize;
				curtainView.curtainHandler.sendMessage(message);
				try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		Message message = curtainView.curtainHandler.obtainMessage();
		message.what = 2;
		curtainView.curtainHandler.sendMessage(message);
	}
}
