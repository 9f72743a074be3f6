/*
 * A WebView with JavaScript turned on, wired to a download handler and to clients that relay page
 * progress, start and finish to a single settable page listener.
 */
package com.brarelix.sdk.base.view;

import android.content.Context;
import android.webkit.WebView;

public class JumpWebView extends WebView {
	private static final String	TAG	= JumpWebView.class.getSimpleName();

	/**
	 * Package-visible and read by the chrome and view clients on every event; when null, those
	 * events are silently dropped.
	 */
	BrowserPageListener			pageListener;

	public JumpWebView(Context context) {
		super(context);

		getSettings().setJavaScriptEnabled(true);
		requestFocus();

		// 设置WebChromeClient
		setWebChromeClient(new JumpChromeClient(this));

		// 设置自定义Client
		setWebViewClient(new JumpWebViewClient(this));

		// 监听下载事件
		setDownloadListener(new JumpDownloadListener(this));
	}

	/**
	 * 为该WebView设置页面监听器，使得外部可以监听页面的加载进度、开始及完成事件。
	 * 
	 * @param listener
	 *            页面监听器
	 */
	public final void setPageListener(BrowserPageListener listener) {
		pageListener = listener;
	}
}
