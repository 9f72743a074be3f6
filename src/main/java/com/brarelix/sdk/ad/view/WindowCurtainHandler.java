/*
 * Applies width changes and state switches to an FtadWindowCurtainView on the looper of the thread
 * that created the handler. Message 1 sets the width from arg1. Message 2 shows the web view and
 * the close icon, and message 3 hides the web view and restores the show icon. Message 4 does what
 * message 2 does but skips the listener branch.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 消息处理器
 */
final class WindowCurtainHandler extends Handler {

	private FtadWindowCurtainView curtainView;

	WindowCurtainHandler(FtadWindowCurtainView curtainView) {
		super();
		this.curtainView = curtainView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			int width = msg.arg1;
			// The cast requires the view to have FrameLayout layout params.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) curtainView.getLayoutParams();
			params.width = width;
			curtainView.setLayoutParams(params);
			break;
		case 2:
			curtainView.webView.setVisibility(View.VISIBLE);
			curtainView.toggleImage.setImageBitmap(curtainView.closeBitmap);
			if (curtainView.adStatusListener != null) {
				curtainView.getAdIdentify();
			}
			break;
		case 3:
			curtainView.webView.setVisibility(View.GONE);
			curtainView.toggleImage.setImageBitmap(curtainView.showBitmap);
			if (curtainView.adStatusListener != null) {
				curtainView.getAdIdentify();
			}
			break;
		case 4:
			curtainView.webView.setVisibility(View.VISIBLE);
			curtainView.toggleImage.setImageBitmap(curtainView.closeBitmap);
			break;
		default:
			break;
		}
	}
}
