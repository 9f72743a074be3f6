/*
 * Handles WebView download requests by passing any content not marked as an attachment to another
 * app through a view intent.
 */
package com.brarelix.sdk.base.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class JumpDownloadListener implements DownloadListener{

	private JumpWebView webView;

	JumpDownloadListener(JumpWebView view) {
		webView = view;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		// Case-insensitive check of the first 10 characters. For example, "Attachment;
		// filename=a.zip" is ignored, while "inline" or no disposition leads to a view intent
		// carrying the given MIME type.
		if (contentDisposition == null || !contentDisposition.regionMatches(true, 0, "attachment", 0, 10)) {
			if (webView != null && webView.getContext() != null && webView.getContext() instanceof Activity) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
				// Any exception from startActivity, such as no app handling the type, ends the
				// request with no further action.
				try {
					((Activity) webView.getContext()).startActivity(intent);
				} catch (Exception e) {
				}
			}
		}
	}
}
