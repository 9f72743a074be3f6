/*
 * Click listener that calls detachFromParent on the FtadBannerView it was built with, whichever
 * view was clicked.
 */
package com.brarelix.sdk.ad.view;

import android.view.View;

/**
 * 关闭按钮监听器</br>
 */
final class BannerClickListener implements View.OnClickListener {

	private FtadBannerView bannerView;

	BannerClickListener(FtadBannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public final void onClick(View v) {
		bannerView.detachFromParent();
	}
}
