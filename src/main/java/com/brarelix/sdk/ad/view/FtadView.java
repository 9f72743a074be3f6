/*
 * Base for ad views that take ads through the AdReceiver contract. It holds the AdManager, the ad
 * identifier, the status callback and pendingAd for subclasses. It tracks in viewShow whether the
 * view is attached, its window visible and its own visibility VISIBLE. Subclasses supply init,
 * which every constructor calls, and showPendingAd.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.core.AdCallback;
import com.brarelix.sdk.ad.fetch.AdManager;
import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.model.AdStatus;

public abstract class FtadView extends RelativeLayout implements AdReceiver {

	private static final String TAG = FtadView.class.getSimpleName();

	protected AdContent pendingAd;

	protected AdCallback adStatusListener;

	private String adIdentify;

	private AdManager adManager;

	/**
	 * Starts true, and attach, detach, window visibility and setVisibility each overwrite it, so
	 * it reflects whichever of these events came last.
	 */
	private boolean viewShow = true;

	public FtadView(Context context) {
		super(context);
		// init runs inside this constructor, before any subclass field initializer; a subclass
		// field is not yet set during init, and one with an initializer is reset after init
		// returns.
		this.init(context, null);
	}

	public FtadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs);
	}

	public FtadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	protected abstract void init(Context context, AttributeSet attrs);
	
	protected abstract void showPendingAd();
	
	public String getAdIdentify() {
		return adIdentify;
	}

	@Override
	public AdManager getAdManager() {
		return adManager;
	}

	public boolean isViewShow() {
		return viewShow;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setViewShow(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setViewShow(false);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			setViewShow(true);
		} else {
			setViewShow(false);
		}
	}

	/**
	 * Failures are ignored unless a subclass overrides this.
	 */
	@Override
	public void receiveAdContentFailed(AdStatus error) {
	}

	public void setAdIdentify(String adIdentify) {
		this.adIdentify = adIdentify;
	}

	@Override
	public void setAdManager(AdManager adManager) {
		this.adManager = adManager;
	}

	public void setAdStatusListener(AdCallback adCallback) {
		this.adStatusListener = adCallback;
	}

	public void setViewShow(boolean viewShow) {
		this.viewShow = viewShow;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			setViewShow(true);
		} else {
			setViewShow(false);
		}
	}
	

	/**
	 * Set by a field initializer, which runs before the constructor body calls init, so subclasses
	 * can use it from init onwards.
	 */
	public final Handler receiveHandler = new ReceiveHandler(this);
}
