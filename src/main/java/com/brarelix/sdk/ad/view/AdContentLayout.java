/*
 * Builds the visible body of one ad as children of this horizontal LinearLayout and routes clicks
 * on it. showContent rebuilds the children from an AdContent according to its view type, records
 * in contentView the child to animate on a click, and then sizes the layout to the screen's
 * minimum dimension by one size unit. A click goes through ContentClickListener, which reads and
 * sets the package-private fields animation, contentView, adContent and ftadView. When the chosen
 * animation ends, onAnimationEnd hands ftadView, adContent and this layout to
 * AdClickHandler.handleClick. Jump-view events are passed unchanged to the listener given to
 * setJumpListener, if one is set.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelix.sdk.ad.action.AdClickHandler;
import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.visual.CloseButtonFactory;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.base.view.JumpViewListener;
import com.brarelix.sdk.base.log.Logger;
import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.io.CommonUtil;

public final class AdContentLayout extends LinearLayout implements
		Animation.AnimationListener, JumpViewListener {

	private static final String TAG = AdContentLayout.class.getSimpleName();

	// 关联的广告view
	FtadView ftadView;

	/**
	 * Set by showContent to the child that ContentClickListener animates on a click; while it is
	 * null, the whole layout is animated instead.
	 */
	View contentView;

	/**
	 * Kept from the last non-null showContent call so that a later click can pass it to
	 * AdClickHandler.
	 */
	AdContent adContent;

	/**
	 * Optional receiver for jump-view events; each JumpViewListener method below forwards to it
	 * only when it is non-null.
	 */
	private JumpViewListener jumpListener;

	/**
	 * The animation that ContentClickListener started for the latest click, compared by identity
	 * in onAnimationEnd.
	 */
	Animation animation;

	public AdContentLayout(Context context) {
		super(context);
	}

	/**
	 * 显示广告内容view
	 * 
	 * @param adContent
	 *            广告内容
	 * @param clickable
	 *            是否设置点击监听
	 */
	final void showContent(AdContent adContent, boolean clickable) {
		// A null ad leaves the current children, click listener, content fields and layout params
		// as they were.
		if (adContent == null) {
			return;
		}

		// 清空所有子view
		this.removeAllViews();

		this.adContent = adContent;

		// Passing false does not remove a click listener set by an earlier call.
		if (clickable) {
			this.setOnClickListener(new ContentClickListener(this));
		}

		// Types "3" and "8.3" show one scaled image; "2" and "8.2" show an icon, a title and a
		// tip; any other value, or null, is only logged and leaves the layout with no children.
		String viewType = adContent.getAdViewType();
		if (viewType != null) {
			if (viewType.equals("3")
					|| viewType.equals("8.3")) {// logo
				if (this.adContent != null) {
					Bitmap viewImage = this.adContent.getViewImage();
					// The image is scaled to the screen's minimum dimension in width and one size
					// unit in height, the same box the layout itself gets at the end.
					Bitmap logoImage = Bitmap.createScaledBitmap(viewImage,
							AppInfo.getScreenMinSize(getContext()),
							AppInfo.getSizeUnit(getContext()), false);
					if (logoImage != null) {
						ImageView logoImageView = new ImageView(getContext());
						logoImageView.setImageBitmap(logoImage);
						addView(logoImageView);

						contentView = logoImageView;
					}

				}
			} else if (viewType.equals("2")
					|| viewType.equals("8.2")) {

				if (this.adContent != null) {

					String title = this.adContent.getAdViewParam1();
					String tip = this.adContent.getAdViewParam2();
					String colorText = this.adContent.getAdViewParam3();

					Bitmap logoImage = null;
					// The click image becomes a square icon 90% of a size unit wide, so a 100 px
					// unit gives a 90 x 90 icon. Without a click image the ImageView stays empty
					// but is still added.
					if (this.adContent.getClickImage() != null) {
						logoImage = Bitmap.createScaledBitmap(
								this.adContent.getClickImage(),
								(int) (AppInfo.getSizeUnit(getContext()) * 0.9),
								(int) (AppInfo.getSizeUnit(getContext()) * 0.9),
								false);
					}

					Bitmap backgroundImage = null;
					if (this.adContent.getViewImage() != null) {
						backgroundImage = Bitmap.createScaledBitmap(
								this.adContent.getViewImage(),
								AppInfo.getScreenMinSize(getContext()),
								AppInfo.getSizeUnit(getContext()), false);
					}

					ImageView imageView = new ImageView(getContext());

					int newMargin = CommonUtil.dipToPx(2);

					TextView titleTextView = new TextView(getContext());
					TextView tipTextView = new TextView(getContext());

					// Both text views get 5 dp of padding above and below; the title is fixed at
					// two lines.
					int titlePadding = CommonUtil.dipToPx(5);
					titleTextView.setPadding(0, titlePadding, 0, titlePadding);
					titleTextView.setGravity(Gravity.LEFT);
					titleTextView.setLines(2);
					titleTextView.setTextSize(14);
					tipTextView.setTextSize(10);
					tipTextView.setPadding(0, titlePadding, 0, titlePadding);
					tipTextView.setGravity(Gravity.BOTTOM);
					if (logoImage != null) {
						imageView.setImageBitmap(logoImage);
					}

					titleTextView.setText(title);
					// When isNotEmpty rejects the tip, a fixed label is shown in its place.
					if (CommonUtil.isNotEmpty(tip)) {
						tipTextView.setText(tip);
					} else {
						tipTextView.setText("Ads by AdMarket");
					}
					// Color.parseColor accepts forms such as #RRGGBB; a colour it cannot parse
					// leaves the default text colour.
					if (CommonUtil.isNotEmpty(colorText)) {
						try {
							int textColor = Color.parseColor(colorText);
							titleTextView.setTextColor(textColor);
							tipTextView.setTextColor(textColor);
						} catch (IllegalArgumentException e) {
						}
					}

					// Without a view image the background is a top-to-bottom gradient of the
					// colours from CloseButtonFactory.getBlendedColors; otherwise the scaled view
					// image fills the background.
					if (backgroundImage == null) {
						int[] contentColors = CloseButtonFactory
								.getBlendedColors();
						GradientDrawable gradient = new GradientDrawable(
								GradientDrawable.Orientation.TOP_BOTTOM, contentColors);
						this.setBackgroundDrawable(gradient);
					} else {
						BitmapDrawable contentBackgroundDrawable = new BitmapDrawable(
								backgroundImage);
						this.setBackgroundDrawable(contentBackgroundDrawable);
					}

					// The icon and the tip keep their natural width with 2 dp side margins and
					// share this one params object, while the title has weight 1 and so fills the
					// width left between them.
					LinearLayout.LayoutParams noWeightParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 0f);
					LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1f);
					noWeightParams.setMargins(newMargin, 0, newMargin, 0);
					this.addView(imageView, noWeightParams);
					this.addView(titleTextView, weightParams);
					this.addView(tipTextView, noWeightParams);
					// With no icon bitmap, the whole layout becomes the click animation target.
					if (logoImage != null) {
						contentView = imageView;
					} else {
						contentView = this;
					}
				}
			} else {
				Logger.error(TAG, "not supply content type");
			}
		} else {
			Logger.error(TAG, "content type is null");
		}

		// Applied on every path past the null check, including unknown and null view types.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppInfo.getScreenMinSize(getContext()), AppInfo.getSizeUnit(getContext()));
		setLayoutParams(params);
	}

	public final void setFtadView(FtadView ftadView) {
		this.ftadView = ftadView;
	}

	public final void setJumpListener(JumpViewListener listener) {
		this.jumpListener = listener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The identity check ignores the end of any other animation that has this layout as its
		// listener.
		if (animation == this.animation && adContent != null) {
			AdClickHandler.handleClick(this.ftadView, adContent, this);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onJumpViewDismiss(JumpView jumpView) {
		if (this.jumpListener != null) {
			this.jumpListener.onJumpViewDismiss(jumpView);
		}
	}

	@Override
	public final void onJumpViewLoadFinished(JumpView jumpView) {
		if (this.jumpListener != null) {
			this.jumpListener.onJumpViewLoadFinished(jumpView);
		}
	}

	@Override
	public final void onJumpViewLoadProgressChanged(JumpView jumpView,
			int progress) {
		if (this.jumpListener != null) {
			this.jumpListener.onJumpViewLoadProgressChanged(jumpView, progress);
		}
	}

	@Override
	public final void onJumpViewLoadStarted(JumpView jumpView) {
		if (this.jumpListener != null) {
			this.jumpListener.onJumpViewLoadStarted(jumpView);
		}
	}

	@Override
	public final void onJumpViewShow(JumpView jumpView) {
		if (this.jumpListener != null) {
			this.jumpListener.onJumpViewShow(jumpView);
		}
	}
}
