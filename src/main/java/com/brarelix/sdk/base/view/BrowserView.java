/*
 * Builds an in-app browser from a WebView that fills the layout and a bottom toolbar of five image
 * buttons: back, forward, reload, open externally and close. Toolbar images come from the ftbase
 * asset folder through the bitmap cache and are scaled to the screen width before being attached.
 * Page events flow from the WebView's clients into this view. The view refreshes the back and
 * forward buttons when a page finishes and passes each event on to an optional outer listener.
 * Small listener classes handle button clicks by reaching into the package-visible webView and
 * closeListener fields.
 */
package com.brarelix.sdk.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.brarelix.sdk.base.bitmap.AssetBitmapCache;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.io.CommonUtil;

/**
 * SDK内部使用的浏览器窗口，包装WebView浏览网页。窗口底部有工具条，提供常用操作按钮
 */
public class BrowserView extends RelativeLayout implements BrowserPageListener {

	private static final String	TAG	= BrowserView.class.getSimpleName();

	/**
	 * Package-visible so the toolbar listeners can call goBack, goForward, reload and
	 * getOriginalUrl on it.
	 */
	JumpWebView					webView			= null;

	private LinearLayout		buttonBar		= null;
	private ImageView			backButton		= null;
	private ImageView			forwardButton	= null;
	private ImageView			reloadButton	= null;
	private ImageView			externalButton	= null;
	private ImageView			closeButton		= null;

	private BitmapDrawable		bannerDrawable		= null;
	private Bitmap				bannerBitmap		= null;
	private Bitmap				backGrayBitmap 		= null;
	private Bitmap				backWhiteBitmap		= null;
	private Bitmap				forwardGrayBitmap	= null;
	private Bitmap				forwardWhiteBitmap	= null;
	private Bitmap				refreshBitmap		= null;
	private Bitmap				outBitmap			= null;
	private Bitmap				closeBitmap			= null;

	private BrowserPageListener	pageListener;
	/**
	 * Read by the close button handler after the browser has been removed; when null, no one is
	 * notified.
	 */
	CloseListener				closeListener;

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		// Relays WebView progress to the outer listener, but only when one is set.
		if (pageListener != null)
			pageListener.onProgressChanged(view, progress);
	}

	@Override
	public final void onPageStarted(WebView view, String url) {
		if (pageListener != null)
			pageListener.onPageStarted(view, url);
	}

	/**
	 * 为浏览器设置关闭监听器。
	 * 
	 * @param closeListener
	 *            参数为<code>null</code>则重置关闭监听器。
	 */
	public final void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	/**
	 * 为浏览器设置页面监听器。
	 * 
	 * @param listener
	 *            参数为<code>null</code>则重置页面监听器。
	 */
	public final void setPageListener(BrowserPageListener listener) {
		pageListener = listener;
	}

	/**
	 * 使浏览器内置的WebView载入指定的Url，并显示该页面。
	 * 
	 * @param url
	 *            要载入页面的绝对Url。
	 */
	public final void loadUrl(String url) {
		// URLs that CommonUtil.isValidUrl rejects are dropped with no error.
		if (webView != null && CommonUtil.isValidUrl(url)) {
			webView.loadUrl(url);
		}
	}

	public BrowserView(Context context) {
		super(context);

		webView = new JumpWebView(context);

		buttonBar = new LinearLayout(context);
		backButton = new ImageView(context);
		forwardButton = new ImageView(context);
		reloadButton = new ImageView(context);
		externalButton = new ImageView(context);
		closeButton = new ImageView(context);

		// Cached screen width in pixels; if display metrics were unavailable when first loaded,
		// this is 320.
		int width = DeviceInfo.getScreenWidth(context);

		bannerBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_banner.png");

		backGrayBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_leftgray.png");
		backWhiteBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_leftwhite.png");
		forwardGrayBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_rightgray.png");
		forwardWhiteBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_rightwhite.png");

		refreshBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_refresh.png");
		outBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_out.png");
		closeBitmap = AssetBitmapCache.loadBitmap(context, "ftbase", "browser_close.png");

		// 图片按720像素宽的屏幕设计，其他宽度按比例缩放
		if (width != 720) {
			// Example: on a 1080-pixel-wide screen a 100 x 60 image becomes 150 x 90. At exactly
			// 720 pixels, scaling is skipped and the cached bitmaps are used as they are.
			bannerBitmap = scaleBitmap(bannerBitmap, width, "ftbase/browser_banner.png");

			backGrayBitmap = scaleBitmap(backGrayBitmap, width, "ftbase/browser_leftgray.png");
			backWhiteBitmap = scaleBitmap(backWhiteBitmap, width, "ftbase/browser_leftwhite.png");
			forwardGrayBitmap = scaleBitmap(forwardGrayBitmap, width, "ftbase/browser_rightgray.png");
			forwardWhiteBitmap = scaleBitmap(forwardWhiteBitmap, width, "ftbase/browser_rightwhite.png");

			refreshBitmap = scaleBitmap(refreshBitmap, width, "ftbase/browser_refresh.png");
			outBitmap = scaleBitmap(outBitmap, width, "ftbase/browser_out.png");
			closeBitmap = scaleBitmap(closeBitmap, width, "ftbase/browser_close.png");
		}

		// setTargetDensity makes the banner drawable size itself for this screen's density rather
		// than the default.
		bannerDrawable = new BitmapDrawable(bannerBitmap);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		bannerDrawable.setTargetDensity(dm);

		// The toolbar's ABOVE rule below refers to the WebView by id 100, so the two values must
		// stay equal.
		webView.setId(100);
		buttonBar.setId(200);
		// Both history buttons start with the gray image; onPageFinished swaps in the white ones
		// when history allows a step.
		backButton.setImageBitmap(backGrayBitmap);
		forwardButton.setImageBitmap(forwardGrayBitmap);
		reloadButton.setImageBitmap(refreshBitmap);
		externalButton.setImageBitmap(outBitmap);
		closeButton.setImageBitmap(closeBitmap);
		buttonBar.setBackgroundDrawable(bannerDrawable);
		buttonBar.setGravity(Gravity.CENTER);

		// The browser registers as the WebView's page listener so it can update the toolbar before
		// relaying events outward.
		webView.setPageListener(this);
		backButton.setOnClickListener(new BackButtonListener(this));
		forwardButton.setOnClickListener(new ForwardListener(this));
		reloadButton.setOnClickListener(new ReloadListener(this));
		externalButton.setOnClickListener(new ExternalOpenListener(this));
		closeButton.setOnClickListener(new CloseButtonListener(this));

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Equal weight spreads the bar's leftover width evenly among the five buttons.
		buttonParams.weight = 1;
		buttonBar.addView(backButton, buttonParams);
		buttonBar.addView(forwardButton, buttonParams);
		buttonBar.addView(reloadButton, buttonParams);
		buttonBar.addView(externalButton, buttonParams);
		buttonBar.addView(closeButton, buttonParams);

		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		webViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(webView, webViewParams);

		RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonBarParams.addRule(RelativeLayout.ABOVE, 100);
		addView(buttonBar, buttonBarParams);
	}

	/**
	 * Scales a bitmap by width/720 using integer math and clamps each side to at least 1 pixel. A
	 * null bitmap or an empty path gives null, and path is only checked for emptiness. Example: at
	 * width 320 a 1 x 1 image computes to 0 x 0 and becomes 1 x 1.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int width, String path) {
		Bitmap result = null;
		if (bitmap != null && !CommonUtil.isEmpty(path)) {
			int bannerWidth= bitmap.getWidth();
			int bannerHeight = bitmap.getHeight();

			// Multiplying before dividing keeps precision: 60 * 320 / 720 is 26, whereas 60 / 720
			// * 320 would be 0.
			int w = bannerWidth * width / 720;
			int h = bannerHeight * width / 720;

			// The cache keeps the original under path, so the next browser scales it afresh.
			result = Bitmap.createScaledBitmap(bitmap, w > 0 ? w : 1, h > 0 ? h : 1, false);
		}

		return result;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Gray and unclickable means there is no history in that direction; white and clickable
		// means the step is available.
		if (webView != null) {
			if (webView.canGoBack()) {
				backButton.setImageBitmap(backWhiteBitmap);
				backButton.setClickable(true);
			} else {
				backButton.setImageBitmap(backGrayBitmap);
				backButton.setClickable(false);
			}
			if (webView.canGoForward()) {
				forwardButton.setImageBitmap(forwardWhiteBitmap);
				forwardButton.setClickable(true);
			} else {
				forwardButton.setImageBitmap(forwardGrayBitmap);
				forwardButton.setClickable(false);
			}
		}

		// The outer listener hears about the page only after the toolbar reflects the new history.
		if (pageListener != null)
			pageListener.onPageFinished(view, url);
	}
}
