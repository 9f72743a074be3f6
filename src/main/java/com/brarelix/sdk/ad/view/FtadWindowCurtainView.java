/*
 * A side curtain ad: a toggle image at the left edge that the user drags horizontally to slide the
 * view open to the screen width and show a web page, or closed again to the toggle's width. It
 * accepts only type "7" ads. receiveAdContent queues a valid ad in pendingAd and sends message 10
 * to receiveHandler; showPendingAd takes the ad's third view URL and makes the view visible. Width
 * changes run on WindowCurtainGrowThread and WindowCurtainShrinkThread, which post each step to
 * curtainHandler.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.base.bitmap.BitmapManager;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.view.JumpWebView;
import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.io.CommonUtil;

/**
 * FtadWindowCurtainView</br> 窗帘式广告</br>
 */
public final class FtadWindowCurtainView extends FtadView {
	private static final String TAG = FtadWindowCurtainView.class
			.getSimpleName();
	/**
	 * The only ad type accepted, returned by getCanReceiveAdType.
	 */
	private static final String[] canReceiveAdTypes = { "7" };

	private String adUrl;
	/**
	 * Shows showBitmap while closed and closeBitmap while open, and carries the touch listener.
	 */
	ImageView toggleImage;

	Bitmap showBitmap;// 窗帘缩小后提示图标
	Bitmap closeBitmap;// 窗帘放大后提示图标

	JumpWebView webView;
	/**
	 * With 0, a rightward drag opens the curtain; with 1, a leftward drag does; see
	 * onTouchFinished.
	 */
	int direction;
	float startX;
	float currentX;
	/**
	 * The collapsed width is the toggle bitmap's width and the expanded width is the screen width,
	 * both set in init; the threads step between them.
	 */
	int collapsedWidth;
	int expandedWidth;

	/**
	 * This initializer runs after FtadView's constructor has called init, so init cannot use
	 * curtainHandler.
	 */
	Handler curtainHandler = new WindowCurtainHandler(this);

	public FtadWindowCurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FtadWindowCurtainView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Both directions reload adUrl in the web view and start a thread from the current layout
	 * width. Closing happens only while the web view is visible, and nothing happens when the
	 * layout params are null.
	 */
	final void animateCurtain(boolean expand) {
		if (expand) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			if (lp != null) {
				int currentWidth = lp.width;
				webView.loadUrl(this.adUrl);
				new WindowCurtainGrowThread(this, currentWidth).start();
			}
		} else {
			if (webView.getVisibility() == VISIBLE) {
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
				if (lp != null) {
					int currentWidth = lp.width;
					webView.loadUrl(this.adUrl);
					new WindowCurtainShrinkThread(this, currentWidth).start();
				}
			}
		}
	}

	// 根据滑动方向展开或收起窗帘
	static void onTouchFinished(FtadWindowCurtainView view) {
		// A rightward drag (currentX > startX) expands when direction is 0 and collapses when it is
		// 1. A leftward drag does the reverse. Equal X values or any other direction do nothing.
		if (view.currentX > view.startX) {
			if (view.direction == 0) {
				view.animateCurtain(true);
			} else if (view.direction == 1) {
				view.animateCurtain(false);
			}
		} else if (view.currentX < view.startX) {
			if (view.direction == 0) {
				view.animateCurtain(false);
			} else if (view.direction == 1) {
				view.animateCurtain(true);
			}
		}
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		// setVisibility(GONE) also sets viewShow to false through the FtadView override, so
		// canReceiveAd is false until a later attach or visibility event sets it true again.
		expandedWidth = DeviceInfo.getScreenWidth(context);
		this.setVisibility(GONE);// 默认不显示
		this.setPadding(0, 0, 0, 0);

		webView = new JumpWebView(getContext());
		webView.setVisibility(GONE);
		addView(webView, LayoutUtils.matchMatchParams);

		// 初始化图形
		showBitmap = BitmapManager.loadBitmap(getContext(), "ftad",
				"ftad_window_show.png");
		closeBitmap = BitmapManager.loadBitmap(getContext(), "ftad",
				"ftad_window_close.png");

		// showBitmap must load, since its size sets both collapsedWidth and the toggle's size.
		collapsedWidth = showBitmap.getWidth();
		toggleImage = new ImageView(getContext());
		toggleImage.setPadding(0, 0, 0, 0);
		toggleImage.setImageBitmap(showBitmap);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				showBitmap.getWidth(), showBitmap.getHeight());
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(toggleImage, lp);

		toggleImage.setOnTouchListener(new CurtainTouchListener(this));
	}

	@Override
	protected final void showPendingAd() {

		// pendingAd is cleared in every case, so an ad without a third view URL is dropped.
		if (this.pendingAd != null) {
			if (this.pendingAd != null
					&& CommonUtil.isNotEmpty(this.pendingAd.getAdViewUrl3())) {
				this.adUrl = this.pendingAd.getAdViewUrl3();
				if (this.adStatusListener != null) {
					this.getAdIdentify();
				}
				this.setVisibility(VISIBLE);
			}
		}
		this.pendingAd = null;
	}

	@Override
	public final boolean canReceiveAd() {
		// Ready only when the web view exists, the view is shown and the curtain is not open.
		return webView != null && this.isViewShow()
				&& webView.getVisibility() != VISIBLE;
	}

	@Override
	public final String[] getCanReceiveAdType() {
		return canReceiveAdTypes;
	}

	/**
	 * 获取广告信息.
	 */
	@Override
	public final void receiveAdContent(Object msg) {
		// Only one ad is held until showPendingAd clears pendingAd; later ads and non-AdContent
		// messages are ignored, and an invalid ad or an open curtain leaves pendingAd unset.
		if (msg instanceof AdContent) {
			AdContent adContent = (AdContent) msg;
			if (this.pendingAd == null) {
				if (AdContent.isViewValid(adContent)
						&& webView.getVisibility() != VISIBLE) {
					this.pendingAd = adContent;
					this.receiveHandler.sendEmptyMessage(10);
					if (this.adStatusListener != null) {
						this.getAdIdentify();
					}
				} else {
					if (this.adStatusListener != null) {
						this.getAdIdentify();
					}
				}
			}
		}
	}
}
