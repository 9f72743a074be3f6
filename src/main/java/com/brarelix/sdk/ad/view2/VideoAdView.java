/*
 * Full-screen ad that plays a video file in a VideoView over a black background, with an optional
 * close button. setVideoPath and setClickUrl supply the inputs before onPrepare builds the layout
 * and starts playback. show saves the host Activity's requested orientation and forces landscape,
 * and dismiss puts the saved orientation back. onShow schedules an AdRequest of type "2" for
 * clickUrl without calling JumpView's onShow.
 */
package com.brarelix.sdk.ad.view2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.brarelix.sdk.ad.task.TaskDispatcher;
import com.brarelix.sdk.ad.visual.CloseButtonFactory;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.task.AdRequest;

public class VideoAdView extends JumpView {
	
	private static final String TAG = VideoAdView.class.getSimpleName();
	
	private String videoPath;
	
	private String clickUrl;
	
	/**
	 * Captured in show just before landscape is forced, and handed back to the Activity in
	 * dismiss.
	 */
	private int savedOrientation;
	
	@Override
	protected final void onShow() {
		AdRequest task = new AdRequest("2", clickUrl, null, 0);
		TaskDispatcher.schedule(getContext(), task, null);
	}
	
	@Override
	protected final void initView(Context context) {
		this.setLayoutParams(LayoutUtils.matchMatchParams);
		this.setBackgroundColor(Color.BLACK);
		// Touches on the ad background are consumed rather than reaching views beneath.
		this.setOnTouchListener(new TouchBlocker());
	}
	
	public final void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	
	@Override
	protected final void onPrepare() {
		final VideoView video = new VideoView(getContext());
		video.setVideoPath(videoPath);
		// The video fills the whole view.
		this.addView(video, new RelativeLayout.LayoutParams(LayoutUtils.matchMatchParams));
		if (autoDismiss) {
			CloseClickListener closeListener = new CloseClickListener(this);
			ImageView close = CloseButtonFactory.createFullscreenCloseButton(getContext());
			close.setOnClickListener(closeListener);
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutUtils.wrapWrapParams);
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			int margin = CommonUtil.dipToPx(4);
			layout.setMargins(margin, margin, margin, margin);
			// The close button is added after the video, so the RelativeLayout draws it on top of
			// the playback.
			this.addView(close, layout);
		}
		// Playback starts only once the video and the close button are attached.
		video.start();
	}
	
	public VideoAdView(Context context) {
		super(context);
	}
	
	public final void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
	
	@Override
	protected final boolean isFullScreen() {
		return true;
	}
	
	@Override
	public final void show() {
		super.show();
		// Only an Activity context can change orientation; for any other context both the save and
		// the restore are skipped.
		if (getContext() instanceof Activity) {
			// The current request is read before it is overwritten, so dismiss can restore it.
			savedOrientation = ((Activity) getContext()).getRequestedOrientation();
			((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
	
	@Override
	public final void dismiss() {
		// JumpView's dismiss runs before the orientation is restored.
		super.dismiss();
		if (getContext() instanceof Activity) {
			((Activity) getContext()).setRequestedOrientation(savedOrientation);
		}
	}
	
}
