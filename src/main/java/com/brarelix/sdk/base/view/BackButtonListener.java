/*
 * Toolbar back button handler: it steps the browser's WebView one entry back in its history.
 */
package com.brarelix.sdk.base.view;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	private BrowserView	browser;

	BackButtonListener(BrowserView browser) {
		this.browser = browser;
	}

	@Override
	public final void onClick(View v) {
		browser.webView.goBack();
	}
}
