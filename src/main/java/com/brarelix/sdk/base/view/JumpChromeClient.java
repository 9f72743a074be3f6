/*
 * Relays page-load progress from the WebView to its page listener; page titles are received and
 * discarded.
 */
package com.brarelix.sdk.base.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class JumpChromeClient extends WebChromeClient {

	private JumpWebView				webView;

	JumpChromeClient(JumpWebView view) {
		super();
		webView = view;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100 and is dropped while no listener is set.
		if (webView.pageListener != null)
			webView.pageListener.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
	}
}
