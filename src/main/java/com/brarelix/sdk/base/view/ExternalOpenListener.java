/*
 * Opens the browser's current page in another app by sending a view intent for the WebView's
 * original URL; an empty URL does nothing.
 */
package com.brarelix.sdk.base.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.brarelix.sdk.base.io.CommonUtil;

final class ExternalOpenListener implements View.OnClickListener {
	private BrowserView	browser;

	ExternalOpenListener(BrowserView browser) {
		this.browser = browser;
	}

	@Override
	public final void onClick(View v) {
		String url = browser.webView.getOriginalUrl();
		if (CommonUtil.isNotEmpty(url)) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			// The browser's context need not be an Activity, and starting an activity from a
			// non-Activity context requires the new-task flag.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			browser.getContext().startActivity(i);
		}
	}
}
