/*
 * Toolbar forward button handler: it moves the browser's WebView one entry forward in its history.
 */
package com.brarelix.sdk.base.view;

import android.view.View;

final class ForwardListener implements View.OnClickListener {
	private BrowserView	browser;

	ForwardListener(BrowserView browser) {
		this.browser = browser;
	}

	@Override
	public final void onClick(View v) {
		browser.webView.goForward();
	}
}
