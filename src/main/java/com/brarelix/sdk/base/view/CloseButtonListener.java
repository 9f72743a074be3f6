package com.brarelix.sdk.base.view;

import android.view.View;
import com.brarelix.sdk.base.bitmap.AssetBitmapCache;
import com.brarelix.sdk.base.layout.LayoutUtils;

final class CloseButtonListener implements View.OnClickListener {
	private BrowserView	browser;

	CloseButtonListener(BrowserView browser) {
		this.browser = browser;
	}

	@Override
	public final void onClick(View v) {
		// The browser is removed first, then the cached toolbar images are evicted, so the next
		// browser reloads them from the assets.
		LayoutUtils.removeFromParent(browser);

		AssetBitmapCache.evictBitmap("ftbase/browser_banner.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_close.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_leftgray.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_leftwhite.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_rightgray.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_rightwhite.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_out.png");
		AssetBitmapCache.evictBitmap("ftbase/browser_refresh.png");

		if (browser.closeListener != null) {
			browser.closeListener.onClose();
		}
	}
}
