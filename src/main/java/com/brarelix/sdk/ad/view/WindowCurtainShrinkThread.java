/*
 * Background thread that narrows an FtadWindowCurtainView from a start width to collapsedWidth in
 * 10 px steps about 10 ms apart, posting each width to curtainHandler as message 1 in arg1 and
 * message 3 when done.
 */
package com.brarelix.sdk.ad.view;

import android.os.Message;

/**
 * 线程#加速缩小</br>
 */
// 加速缩小线程
final class WindowCurtainShrinkThread extends Thread {

	private FtadWindowCurtainView curtainView;

	private final int startSize;

	WindowCurtainShrinkThread(FtadWindowCurtainView curtainView, int startSize) {
		super();
		this.curtainView = curtainView;
		this.startSize = startSize;
	}

	@Override
	public final void run() {
		int currentSize = startSize;
		int miniSize = curtainView.collapsedWidth;
		if (currentSize != miniSize) {
			// From 745 with collapsedWidth 720 it posts 735, 725, 720; a start at or below
			// collapsedWidth posts only message 3.
			while (currentSize > miniSize) {
				currentSize -= 10;
				if (currentSize < miniSize) {
					currentSize = miniSize;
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
		message.what = 3;
		curtainView.curtainHandler.sendMessage(message);
	}
}
