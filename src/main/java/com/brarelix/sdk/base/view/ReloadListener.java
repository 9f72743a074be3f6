/*
 * Toolbar reload button handler: it reloads the page currently shown in the browser's WebView.
 */
package com.brarelix.sdk.base.view;

import android.view.View;

final class ReloadListener implements View.OnClickListener {
	private BrowserView	browser;

	ReloadListener(BrowserView browser) {
		this.browser = browser;
	}

	@Override
	public final void onClick(View v) {
		browser.webView.reload();
	}

}
