/*
 * Callbacks for a page load: start with its url, progress values, and finish with its url.
 */
package com.brarelix.sdk.base.view;

import android.webkit.WebView;

/**
 * 页面开始、进度与完成的监听器
 */
public interface BrowserPageListener {

	void onPageStarted(WebView view, String url);

	void onProgressChanged(WebView view, int progress);

	void onPageFinished(WebView view, String url);
}
