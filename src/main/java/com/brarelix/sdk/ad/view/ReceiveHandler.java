/*
 * The no-argument constructor binds the handler to the creating thread's looper; message 10 calls
 * showPendingAd, and any other message, or null, is ignored.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器：10号消息在主线程显示待显示的广告
 */
final class ReceiveHandler extends Handler {

	private FtadView adView;

	ReceiveHandler(FtadView adView) {
		super();
		this.adView = adView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg != null && msg.what == 10) {
			adView.showPendingAd();
		}
	}
}
