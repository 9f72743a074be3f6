/*
 * Relays page start and finish from the WebView to its page listener, and keeps all link
 * navigation inside the same WebView.
 */
package com.brarelix.sdk.base.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class JumpWebViewClient extends WebViewClient {

	private JumpWebView webView;

	JumpWebViewClient(JumpWebView view) {
		super();
		webView = view;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (webView.pageListener != null)
			webView.pageListener.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (webView.pageListener != null)
			webView.pageListener.onPageStarted(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading here means the WebView itself handles the URL rather than
		// leaving it to the default handling.
		view.loadUrl(url);
		return true;
	}
}
