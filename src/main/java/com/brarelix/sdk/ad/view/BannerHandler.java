/*
 * Handles messages for an FtadBannerView on the looper of the thread that created it. Message 1
 * opens an AdJumpView for the banner's landingUrl, with the banner as its listener, and starts
 * loading it; any other code is ignored.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Message;

import com.brarelix.sdk.ad.view2.AdJumpView;

/**
 * 消息处理器
 * 
 */
final class BannerHandler extends Handler {
	
	private FtadBannerView bannerView;
	
	BannerHandler(FtadBannerView bannerView){
		this.bannerView = bannerView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			AdJumpView jumpView = new AdJumpView(this.bannerView.getContext());
			jumpView.setAdUrl(this.bannerView.landingUrl);
			jumpView.listener = this.bannerView;
			jumpView.showAsApp(this.bannerView);
			jumpView.load();
			break;
		default:
			break;
		}
	}
}
