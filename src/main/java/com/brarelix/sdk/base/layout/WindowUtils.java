/*
 * Finds an activity's top-level decor view as a FrameLayout, either from the activity itself or,
 * for a view, through its context or its root view.
 */
package com.brarelix.sdk.base.layout;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public final class WindowUtils {

	/**
	 * 取得Activity的window根元素<br>
	 * 
	 * @param activity
	 * @return
	 */
	public static final FrameLayout getContentLayout(Activity activity) {
		FrameLayout rootFrameLayout = null;

		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				View decorView = window.getDecorView();
				// The decor view itself is returned, not its content child; the result is null if
				// the decor view is not a FrameLayout.
				if (decorView instanceof FrameLayout) {
					rootFrameLayout = (FrameLayout) decorView;
				}
			}
		}

		return rootFrameLayout;
	}
	
	/**
	 * 寻找某个view的顶层window
	 * @param view
	 * @return
	 */
	public static final FrameLayout findRootFrameLayout(View view) {
		FrameLayout frameLayout = null;

		if (view == null) {
			return frameLayout;
		}

		// 1.直接寻找
		if (view.getContext() != null && view.getContext() instanceof Activity) {
			frameLayout = getContentLayout((Activity) view.getContext());
			if (frameLayout != null) {
				return frameLayout;
			}
		}

		// 2.无法直接寻找的情况下，横向寻找
		View v = view.getRootView();
		if (v != null && v instanceof FrameLayout) {
			// Accepted only when the root's class name matches this exact platform decor class
			// name; any other root leaves the result null.
			if (v.getClass() != null && v.getClass().getName() != null && v.getClass().getName().equals("com.android.internal.policy.impl.PhoneWindow$DecorView")) {
				frameLayout = (FrameLayout) v;
			}
		}

		return frameLayout;
	}
}
