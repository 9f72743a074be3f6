/*
 * Applies curtain changes to an FtadDoorCurtainView on the looper of the thread that created the
 * handler. Message 1 sets the layout height from arg1. Message 2 hides the banner, shows the web
 * view and the lowerFrame image; message 3 reverses this with upperFrame. Message 4 does what
 * message 2 does but skips the listener branch.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 消息处理器
 * 
 */
final class DoorCurtainHandler extends Handler {

	private FtadDoorCurtainView curtainView;

	DoorCurtainHandler(FtadDoorCurtainView curtainView) {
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
			int height = msg.arg1;
			// The cast requires the curtain to have FrameLayout layout params.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) curtainView
					.getLayoutParams();
			params.height = height;
			curtainView.setLayoutParams(params);
			break;
		case 2:
			curtainView.bannerView.setVisibility(View.GONE);
			curtainView.imageView.setImageBitmap(curtainView.lowerFrame);
			curtainView.webView.setVisibility(View.VISIBLE);
			if (curtainView.adStatusListener != null) {
				curtainView.getAdIdentify();
			}
			break;
		case 3:
			curtainView.bannerView.setVisibility(View.VISIBLE);
			curtainView.imageView.setImageBitmap(curtainView.upperFrame);
			curtainView.webView.setVisibility(View.GONE);
			if (curtainView.adStatusListener != null) {
				curtainView.getAdIdentify();
			}
			break;
		case 4:
			curtainView.bannerView.setVisibility(View.GONE);
			curtainView.imageView.setImageBitmap(curtainView.lowerFrame);
			curtainView.webView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
