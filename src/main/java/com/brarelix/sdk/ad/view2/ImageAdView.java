/*
 * Full-screen ad view that shows one bitmap centred on a black background, with an optional close
 * button. initView gives the view match-parent size, a black background and an ImageTouchListener.
 * onPrepare builds the layout only when setImage has supplied a bitmap, so setImage and
 * setClickUrl must be called before the view is prepared. onShow schedules an AdRequest of type
 * "2" for clickUrl through TaskDispatcher and then runs JumpView's onShow. handleTouch is an
 * overridable hook whose base version consumes every touch.
 */
package com.brarelix.sdk.ad.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.task.TaskDispatcher;
import com.brarelix.sdk.ad.visual.CloseButtonFactory;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.task.AdRequest;

public class ImageAdView extends JumpView {
	
	private static final String TAG = ImageAdView.class.getSimpleName();
	
	/**
	 * Supplied by setImage; while null, onPrepare adds no children and the view stays plain black.
	 */
	private Bitmap image;
	
	/**
	 * Protected so that CallDialogClickListener, in this package, can read it from a
	 * TelDialogView.
	 */
	protected String clickUrl;
	
	/**
	 * Assigned only in onPrepare when an image exists. TelDialogView reads its bounds, so it stays
	 * null until such a prepare has run.
	 */
	protected ImageView imageView;
	
	@Override
	protected final void onShow() {
		// The type "2" request for clickUrl is queued before JumpView's own show handling runs.
		AdRequest task = new AdRequest("2", clickUrl, null, 0);
		TaskDispatcher.schedule(getContext(), task, null);
		super.onShow();
	}
	
	@Override
	protected final void initView(Context context) {
		this.setLayoutParams(LayoutUtils.matchMatchParams);
		this.setBackgroundColor(Color.BLACK);
		this.setOnTouchListener(new ImageTouchListener(this));
	}
	
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
	public ImageAdView(Context context) {
		super(context);
	}

	public ImageAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Subclasses override this; returning true marks the event as handled.
	 */
	protected boolean handleTouch(View v, MotionEvent event) {
		return true;
	}
	
	@Override
	protected final void onPrepare() {
		if (image != null) {
			RelativeLayout relativeLayout = new RelativeLayout(getContext());
			// The wrapper spans the width and wraps its height, and is centred in this view.
			RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(LayoutUtils.matchWrapParams);
			relativeLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(relativeLayout, relativeLayoutParam);
			ImageView imageView = new ImageView(getContext());
			imageView.setImageBitmap(image);
			this.imageView = imageView;
			RelativeLayout.LayoutParams imageViewParam = new RelativeLayout.LayoutParams(LayoutUtils.matchWrapParams);
			imageViewParam.alignWithParent = true;
			imageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			// The vertical margin is a tenth of the screen width. For example, a 1080 px wide
			// screen gives 108 px above and below the image.
			int top = DeviceInfo.getScreenWidth(getContext()) / 10;
			imageViewParam.setMargins(0, top, 0, top);
			relativeLayout.addView(imageView, imageViewParam);
			// The close button is added only when JumpView's autoDismiss is set. It sits at the
			// top right of the wrapper, 4 dip in from each edge.
			if (autoDismiss) {
				CloseClickListener closeListener = new CloseClickListener(this);
				ImageView close = CloseButtonFactory.createFullscreenCloseButton(getContext());
				close.setOnClickListener(closeListener);
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutUtils.wrapWrapParams);
				layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				int margin = CommonUtil.dipToPx(4);
				layout.setMargins(margin, margin, margin, margin);
				relativeLayout.addView(close, layout);
			}
		}
	}

	public final void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
	
	/**
	 * Always full screen, whatever AdSettings.fullScreen holds.
	 */
	@Override
	protected final boolean isFullScreen() {
		return true;
	}
	
}
