/*
 * Full-screen JumpView holding a single BrowserView. setAdUrl only stores the url; it is fetched
 * when load runs. The browser's close callback dismisses the whole view.
 */
package com.brarelix.sdk.ad.view2;

import android.content.Context;
import android.view.View;

import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.view.BrowserView;
import com.brarelix.sdk.base.view.CloseListener;
import com.brarelix.sdk.base.view.JumpView;

/**
 * 广告落地页：在应用内以浏览器窗口打开广告地址，关闭浏览器即移除该视图
 */
public final class AdJumpView extends JumpView implements CloseListener {

	private BrowserView browserView;

	private String adUrl;

	public AdJumpView(Context context) {
		super(context);
	}

	@Override
	protected final void initView(Context context) {
		// load dereferences browserView, so load must not run before this setup has happened.
		browserView = new BrowserView(context);
		browserView.setCloseListener(this);
		addView(browserView, LayoutUtils.matchMatchParams);
	}

	public final void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	/**
	 * 显示在view所在的窗口中
	 */
	public final void showAsApp(View view) {
		setContentView(view);
		show();
	}

	public final void load() {
		browserView.loadUrl(adUrl);
	}

	@Override
	public final void onClose() {
		dismiss();
	}

	@Override
	protected final boolean isFullScreen() {
		// true marks this view as full screen for JumpView, unlike CallAdView, which returns
		// false.
		return true;
	}
}
