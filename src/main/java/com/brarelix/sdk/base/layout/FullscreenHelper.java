/*
 * Reads and toggles an activity window's fullscreen flag through LayoutUtils.hasFullscreenFlag,
 * and reads the top padding of a frame's only child.
 */
package com.brarelix.sdk.base.layout;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FullscreenHelper {

	/**
	 * 取得全屏时的contentview顶部填充值
	 * 
	 * @param frameLayout
	 * @return
	 */
	public static final int getContentPaddingTop(FrameLayout frameLayout) {
		// Returns the child's top padding only when the frame has exactly one child that is a
		// LinearLayout or a FrameLayout; every other case, including a null frame, gives -1.
		if (frameLayout != null) {
			if (frameLayout.getChildCount() == 1 && frameLayout.getChildAt(0) instanceof LinearLayout) {
				LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
				if (linearLayout != null) {
					return linearLayout.getPaddingTop();
				}
			} else if (frameLayout.getChildCount() == 1 && frameLayout.getChildAt(0) instanceof FrameLayout) {
				FrameLayout contentView = (FrameLayout) frameLayout.getChildAt(0);
				if (contentView != null) {
					return contentView.getPaddingTop();
				}
			}
		}
		return -1;
	}

	public static final boolean isFullscreen(Activity activity) {
		return LayoutUtils.hasFullscreenFlag(activity.getWindow().getAttributes().flags);
	}

	public static final boolean setFullscreen(Activity activity, boolean b) {
		// Starts true, so a window already in the requested state counts as success. After the
		// flag is changed it is read again to confirm the change, and a null activity gives false.
		boolean isok = true;

		if (activity != null) {
			// 全屏
			if (b) {
				if (!isFullscreen(activity)) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					isok = isFullscreen(activity);
				}
			} else {
				if (isFullscreen(activity)) {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					if (isFullscreen(activity)) {
						isok = false;
					}
				}
			}
		} else {
			isok = false;
		}

		return isok;
	}
}
