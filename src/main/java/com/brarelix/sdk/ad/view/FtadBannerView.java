/*
 * Shows rotating banner ads in a view that holds two content layouts and a close button.
 * receiveAdContent filters incoming ads, rewrites types 8.2 and 8.3 to 2 and 3, and passes them to
 * handleAdContent. handleAdContent keeps at most one pending ad and posts message 10 to
 * receiveHandler. showPendingAd then places that ad in whichever content layout is free or can be
 * reused, and animates the new layout in and the old one out using a shared seed. The jump-view
 * callbacks toggle jumpViewShowing, which blocks both canReceiveAd and receiveAdContent while an
 * AdJumpView is open.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.view2.AdJumpView;
import com.brarelix.sdk.ad.visual.AnimationFactory;
import com.brarelix.sdk.ad.visual.CloseButtonFactory;
import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.base.view.JumpViewListener;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.layout.LayoutUtils;

import java.util.Random;

/**
 * <b>广告显示控件（Banner广告）</b>
 */
public final class FtadBannerView extends FtadView implements JumpViewListener {
	
	private static final String TAG = FtadBannerView.class.getSimpleName();

	// 可以接受的广告类型
	private static final String[] CAN_RECEIVE_AD_TYPES = new String[] { "2", "3", "8", "8.2", "8.3" };
	
	/**
	 * Set by onJumpViewShow and cleared by onJumpViewDismiss, in both cases only for AdJumpView
	 * instances; other JumpView types leave it unchanged.
	 */
	private boolean jumpViewShowing = false;
	private ImageView closeButton;
	/**
	 * The two layouts swap roles in showPendingAd. From the third ad on, backView holds the newest
	 * content and frontView holds the one being hidden.
	 */
	private AdContentLayout frontView;
	private AdContentLayout backView;

	/**
	 * Read from the layout attribute in init, but applied to closeButton only when
	 * updateCloseButtonVisibility runs inside showPendingAd, so setShowCloseButton takes effect at
	 * the next ad shown.
	 */
	private boolean showCloseButton = false;	// 默认不显示关闭按钮
	
	/**
	 * Set from the ad's third URL for types 8.2 and 8.3; message 1 is posted to messageHandler
	 * only when this value is non-empty.
	 */
	String landingUrl;
	private Handler messageHandler = new BannerHandler(this);

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文。
	 */
	public FtadBannerView(Context context) {
		super(context);
	}

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文。
	 * @param attrs
	 *            作为布局的控件。
	 */
	public FtadBannerView(Context context, AttributeSet attrs) {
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
	public FtadBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void handleAdContent(AdContent content) {
		// Only one ad waits at a time: while pendingAd is set, further ads are dropped without
		// reaching the listener branch. pendingAd is cleared at the end of showPendingAd.
		if (pendingAd == null) {
			if (AdContent.isViewValid(content)) {
				pendingAd = content;
				// pendingAd is assigned before message 10 is posted on the inherited
				// receiveHandler, so the handler side finds it already set.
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
	
	private void updateCloseButtonVisibility() {
		// There is nothing to toggle before init creates the button, or when CloseButtonFactory
		// returned null.
		if (closeButton == null) {
			return;
		}
		
		if (showCloseButton) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 从父控件中移除FtadView控件及事件监听器。
	 */
	protected final void detachFromParent() {
		// Children are removed and the ad manager link is cleared before the view leaves its
		// parent, so this view is unregistered first. Removal from the parent happens only when
		// the parent is a ViewGroup.
		removeAllViews();
		if (getAdManager() != null) {
			getAdManager().unregisterView(this);
		}
		setAdManager(null);
		
		if (adStatusListener != null) {
			getAdIdentify();
		}
		
		ViewParent parent = getParent();
		if (parent != null) {
			if (parent instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) parent;
				vg.removeView(this);
			}
		}
	}

	/**
	 * 控件初始化函数。<br>
	 * 
	 */
	@Override
	protected final void init(Context context, AttributeSet attrs) {
		setClickable(true);

		frontView = new AdContentLayout(context);
		frontView.setJumpListener(this);
		frontView.setFtadView(this);
		backView = new AdContentLayout(context);
		backView.setJumpListener(this);
		backView.setFtadView(this);
		
		if (attrs != null) {
			try {
				// Attributes are read from the application's own resource namespace;
				// backgroundColor defaults to transparent and showCloseButton to false. On any
				// exception the stack trace is printed and the rest of init still runs.
				String nameSpace = "http://schemas.android.com/apk/res/" + context.getPackageName();
				int backgroundColor = attrs.getAttributeUnsignedIntValue(nameSpace, "backgroundColor", Color.TRANSPARENT);
				setBackgroundColor(backgroundColor);
				showCloseButton = attrs.getAttributeBooleanValue(nameSpace, "showCloseButton", false);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The button is added first and starts hidden, pinned to the top right corner. Content
		// layouts are later inserted at indexes 0 and 1, which pushes the button after them in
		// child order, so it draws on top.
		closeButton = CloseButtonFactory.createCloseButton(context);
		if (closeButton != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			closeButton.setOnClickListener(new BannerClickListener(this));
			closeButton.setBackgroundColor(Color.TRANSPARENT);
			closeButton.setVisibility(View.GONE);
			addView(closeButton, lp);
		}
		
		setLayoutParams(LayoutUtils.wrapWrapParams);
	}
	
	final void onDoorCurtainAttached(FtadDoorCurtainView doorCurtainView) {
	}

	/**
	 * <b>[内部调用]</b> 显示广告内容。
	 */
	@Override
	protected final void showPendingAd() {
		// The three cases follow which layouts are attached. The first ad uses frontView. The
		// second adds backView over it and hides frontView. After that, both layouts are reused
		// and swapped.
		if (frontView.getParent() == null) {
			frontView.showContent(pendingAd, isClickable());
			addView(frontView, 0);
			updateCloseButtonVisibility();
			// nextInt(60) + 1 yields a seed from 1 to 60, which AnimationFactory reduces with a
			// modulus.
			Animation anim = AnimationFactory.getInAnimation(new Random().nextInt(60) + 1);
			if (anim != null) {
				frontView.startAnimation(anim);
			}
			
			if (adStatusListener != null) {
				getAdIdentify();
			}
			
		} else if (backView.getParent() == null) {
			backView.showContent(pendingAd, isClickable());
			addView(backView, 1);
			updateCloseButtonVisibility();
			// One seed picks both the in and the out animation, so they form a matching pair;
			// under random mode, seed 14 gives slide in from left and slide out to right.
			int seed = new Random().nextInt(60) + 1;
			Animation anim = AnimationFactory.getInAnimation(seed);
			if (anim != null) {
				backView.startAnimation(anim);
			}
			frontView.setVisibility(View.GONE);
			anim = AnimationFactory.getOutAnimation(seed);
			if (anim != null) {
				frontView.startAnimation(anim);
			}
			
			if (adStatusListener != null) {
				getAdIdentify();
			}
			
		} else {
			// Both layouts are attached here. The new content goes into the layout that was front.
			// Re-adding front at 0 and then back at 0 leaves the old back at index 0 and the new
			// content at index 1, on top. The swap below renames them so backView again holds the
			// newest ad and frontView the old one to hide.
			frontView.showContent(pendingAd, isClickable());
			removeView(frontView);
			removeView(backView);
			addView(frontView, 0);
			addView(backView, 0);
			frontView.setVisibility(View.VISIBLE);
			backView.setVisibility(View.VISIBLE);
			AdContentLayout temp = frontView;
			frontView = backView;
			backView = temp;
			updateCloseButtonVisibility();
			int seed = new Random().nextInt(60) + 1;
			Animation anim = AnimationFactory.getInAnimation(seed);
			if (anim != null) {
				backView.startAnimation(anim);
			}
			frontView.setVisibility(View.GONE);
			anim = AnimationFactory.getOutAnimation(seed);
			if (anim != null) {
				frontView.startAnimation(anim);
			}
			
			if (adStatusListener != null) {
				getAdIdentify();
			}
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
		// Returns false while an AdJumpView is open, even if the view itself is shown.
		return isViewShow() && !jumpViewShowing;
	}

	/**
	 * 获取广告条高度。<br>
	 * 
	 * @return 高度。
	 */
	public final int getAdBarHeight() {
		return AppInfo.getSizeUnit(getContext());
	}

	/**
	 * 获取广告条宽度。<br>
	 * 
	 * @return 宽度。
	 */
	public final int getAdBarWidth() {
		return AppInfo.getScreenMinSize(getContext());
	}

	/**
	 * 获取可以接受的广告类型
	 * 
	 */
	@Override
	public final String[] getCanReceiveAdType() {
		return CAN_RECEIVE_AD_TYPES;
	}
	
	public final boolean getShowCloseButton() {
		return showCloseButton;
	}

	@Override
	public final void onJumpViewDismiss(JumpView view) {
		// Only AdJumpView instances clear the flag; the listener branch runs for every jump view.
		if (view instanceof AdJumpView) {
			jumpViewShowing = false;
		}
		
		if (adStatusListener != null) {
			getAdIdentify();
		}
	}

	@Override
	public final void onJumpViewLoadFinished(JumpView view) {
	}

	@Override
	public final void onJumpViewLoadProgressChanged(JumpView view, int progress) {
	}

	@Override
	public final void onJumpViewLoadStarted(JumpView view) {
	}

	@Override
	public final void onJumpViewShow(JumpView view) {
		if (view instanceof AdJumpView) {
			jumpViewShowing = true;
		}
		
		if (adStatusListener != null) {
			getAdIdentify();
		}
	}

	/**
	 * <b>[内部调用]</b> 接收广告。
	 * 
	 * @param adObj
	 *            广告内容。
	 */
	@Override
	public final void receiveAdContent(Object adObj) {
		// Objects that are not AdContent are ignored entirely and never reach handleAdContent.
		if (adObj instanceof AdContent) {
			AdContent ad = (AdContent) adObj;
			
			// While a jump view is open, null is passed on in place of the ad, so the ad is not
			// queued.
			if (ad == null || jumpViewShowing) {
				handleAdContent(null);
				return;
			}
			
			// Types 8.2 and 8.3 become plain types 2 and 3 for display, and also carry a landing
			// URL taken from getAdViewUrl3.
			if (ad.getAdViewType().equals("8.2")) {
				ad.setAdViewType("2");
				landingUrl = ad.getAdViewUrl3();
				if (CommonUtil.isNotEmpty(landingUrl)) {
					messageHandler.sendEmptyMessage(1);
				}
				handleAdContent(ad);
				
			} else if (ad.getAdViewType().equals("8.3")) {
				ad.setAdViewType("3");
				landingUrl = ad.getAdViewUrl3();
				if (CommonUtil.isNotEmpty(landingUrl)) {
					messageHandler.sendEmptyMessage(1);
				}
				handleAdContent(ad);
				
			} else {
				handleAdContent(ad);
			}
		}
	}

	/**
	 * 设置是否显示关闭按钮。
	 * 
	 * @param show
	 *            true：显示, false：不显示(默认)。
	 */
	public final void setShowCloseButton(boolean show) {
		showCloseButton = show;
	}

}
