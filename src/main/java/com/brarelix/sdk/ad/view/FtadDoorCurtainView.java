/*
 * Shows a pull-down curtain ad: a bottom strip holds an embedded banner and a handle image, and a
 * hidden web view behind it fills the view. receiveAdContent queues one valid ad while the curtain
 * is collapsed. showPendingAd rewrites types 6.3 and 6.2 to 3 and 2, forwards the ad to the inner
 * banner and sets this view to its collapsed height. handleSlideGesture turns a vertical drag,
 * stored in previousY and currentY, into slideDoor calls, which load the ad URL and start a grow
 * or shrink thread from the current height. A visible web view marks the expanded state and blocks
 * new ads.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.bitmap.BitmapManager;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.view.JumpWebView;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.layout.LayoutUtils;

/**
 * <b>广告显示控件（门帘广告）</b>
 */
public final class FtadDoorCurtainView extends FtadView {
	
	private static final String TAG = FtadDoorCurtainView.class.getSimpleName();
	
	// 可以接受的广告类型
	private static final String[] CAN_RECEIVE_AD_TYPES = new String[] { "6.3", "6.2" };
	
	int screenHeight;
	
	Bitmap upperFrame;
	Bitmap lowerFrame;
	
	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文。
	 * @param attrs
	 *            作为布局的控件。
	 */
	public FtadDoorCurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文。
	 * @param attrs
	 *            作为布局的控件。
	 * @param defStyle
	 *            Style文本。
	 */
	public FtadDoorCurtainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	FtadBannerView bannerView;
	JumpWebView webView;
	ImageView imageView;
	private LinearLayout container;
	/**
	 * Either 0 or 1, choosing which drag direction expands the curtain in handleSlideGesture; any
	 * other value makes gestures do nothing.
	 */
	int slideMode;
	float previousY;
	float currentY;
	
	/**
	 * Set in showPendingAd to the banner size unit plus the handle image height.
	 */
	int collapsedHeight;
	
	private String adUrl;
	
	Handler messageHandler = new DoorCurtainHandler(this);
	
	/**
	 * 滑动门帘广告。
	 * @param doExpand true: 展开, false: 关闭。
	 */
	final void slideDoor(boolean doExpand) {
		if (doExpand) {
			// The cast requires FrameLayout params from the parent, since other layout params
			// throw ClassCastException. Null params make the call do nothing. The current height
			// is the thread's starting point.
			FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) getLayoutParams();
			if (lp != null) {
				int startHeight =  lp.height;
				webView.loadUrl(adUrl);
				new DoorCurtainGrowThread(this, startHeight).start();
			}
			
		} else {
			// Collapsing proceeds only when the web view is visible, which marks the expanded
			// state; on a collapsed curtain the call returns at once.
			if (webView.getVisibility() != View.VISIBLE) {
				return;
			}
			FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) getLayoutParams();
			if (lp != null) {
				int startHeight =  lp.height;
				webView.loadUrl(adUrl);
				new DoorCurtainShrinkThread(this, startHeight).start();
			}
		}
	}

	/**
	 * 根据滑动方向和当前模式展开或关闭门帘。
	 */
	static void handleSlideGesture(FtadDoorCurtainView view) {
		// Screen Y grows downward. In mode 0, previousY 100 and currentY 140 is a downward drag
		// and expands the curtain, while an upward drag collapses it. Mode 1 reverses both, and
		// equal Y values do nothing.
		if (view.currentY > view.previousY) {
			if (view.slideMode == 0) {
				view.slideDoor(true);
			} else if (view.slideMode == 1) {
				view.slideDoor(false);
			}
		} else if (view.currentY < view.previousY) {
			if (view.slideMode == 0) {
				view.slideDoor(false);
			} else if (view.slideMode == 1) {
				view.slideDoor(true);
			}
		}
	}

	/**
	 * 控件初始化函数。<br>
	 * 
	 */
	@Override
	protected final void init(Context context, AttributeSet attrs) {
		screenHeight = DeviceInfo.getScreenHeight(context);
		
		setVisibility(View.GONE);
		setPadding(0, 0, 0, 0);
		// Both frames come from the ftad asset folder. The upper one is shown as the handle and
		// also sets the height of its row.
		upperFrame = BitmapManager.loadBitmap(getContext(), "ftad", "ftad_door_up.png");
		lowerFrame = BitmapManager.loadBitmap(getContext(), "ftad", "ftad_door_down.png");
		
		webView = new JumpWebView(getContext());
		webView.setVisibility(View.GONE);
		// The web view is added first, so the container added later draws over it.
		addView(webView, LayoutUtils.matchMatchParams);
		
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		
		bannerView = new FtadBannerView(getContext());
		bannerView.setPadding(0, 0, 0, 0);
		// The inner banner is made non-clickable, and its isClickable() value is what it passes to
		// its content layouts.
		bannerView.setClickable(false);
		bannerView.onDoorCurtainAttached(this);
		imageView = new ImageView(getContext());
		imageView.setPadding(0, 0, 0, 0);
		imageView.setImageBitmap(upperFrame);
		// Touches anywhere on the strip, the banner included, go to the curtain's listener.
		container.setOnTouchListener(new DoorCurtainTouchListener(this));
		// The banner and the door handle sit at the bottom, above the web view.
		container.addView(bannerView);
		container.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, upperFrame.getHeight()));
		// Bottom alignment keeps the strip at the lower edge while the view's height changes.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutUtils.matchWrapParams);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(container, lp);
	}

	/**
	 * <b>[内部调用]</b> 显示广告内容。
	 */
	@Override
	protected final void showPendingAd() {
		// An ad is shown only when its third URL is non-empty, and that URL becomes the page
		// loaded on expand; otherwise pendingAd is just cleared and the view stays as it was.
		if (bannerView != null && pendingAd != null && CommonUtil.isNotEmpty(pendingAd.getAdViewUrl3())) {
			adUrl = pendingAd.getAdViewUrl3();
			if (pendingAd.getAdViewType().equals("6.3")) {
				pendingAd.setAdViewType("3");
				bannerView.receiveAdContent(pendingAd);
				if (adStatusListener != null) {
					getAdIdentify();
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
				// The collapsed height is the banner size unit plus the image height. For example,
				// 50 plus 30 gives 80. collapsedHeight records the same value.
				lp.height = AppInfo.getSizeUnit(getContext()) + imageView.getLayoutParams().height;
				setLayoutParams(lp);
				collapsedHeight = AppInfo.getSizeUnit(getContext()) + imageView.getLayoutParams().height;
				
			} else if (pendingAd.getAdViewType().equals("6.2")) {
				pendingAd.setAdViewType("2");
				bannerView.receiveAdContent(pendingAd);
				if (adStatusListener != null) {
					getAdIdentify();
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
				lp.height = AppInfo.getSizeUnit(getContext()) + imageView.getLayoutParams().height;
				setLayoutParams(lp);
				collapsedHeight = AppInfo.getSizeUnit(getContext()) + imageView.getLayoutParams().height;
			}
			
			// Runs whenever the URL check passes, even when the type matched neither branch.
			setVisibility(View.VISIBLE);
		}
		pendingAd = null;
	}

	/**
	 * 判断当前控件能否接收广告。 <br>
	 * 
	 * @return true：可以接受，false：不可以。
	 */
	@Override
	public final boolean canReceiveAd() {
		// webView is null before init has run.
		if (webView == null) {
			return false;
		}
		return isViewShow() && webView.getVisibility() != View.VISIBLE;
	}

	/**
	 * 获取可以接受的广告类型
	 * 
	 */
	@Override
	public final String[] getCanReceiveAdType() {
		return CAN_RECEIVE_AD_TYPES;
	}

	/**
	 * <b>[内部调用]</b> 接收广告。
	 * 
	 * @param adObj
	 *            广告内容。
	 */
	@Override
	public final void receiveAdContent(Object adObj) {
		if (adObj instanceof AdContent) {
			AdContent content = (AdContent) adObj;
			// Only one pending ad is held at a time, and none while the curtain is expanded; the
			// type is not checked against CAN_RECEIVE_AD_TYPES here.
			if (pendingAd == null) {
				if (AdContent.isViewValid(content) && webView.getVisibility() != View.VISIBLE) {
					pendingAd = content;
					receiveHandler.sendEmptyMessage(10);
					if (adStatusListener != null) {
						getAdIdentify();
					}
				} else {
					if (adStatusListener != null) {
						getAdIdentify();
					}
				}
			}
		}
	}
}
