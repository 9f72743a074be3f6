/*
 * Holds shared layout parameter instances and two small helpers for views and window flags.
 */
package com.brarelix.sdk.base.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

public final class LayoutUtils {

	/************************************************************ 布局相关 *****************************************************************************************/
	// 常用View布局
	public static final LayoutParams matchWrapParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	/**
	 * Each field is one shared object, so changing its width or height alters it for every view
	 * that was given it; FILL_PARENT is the same value as MATCH_PARENT.
	 */
	public static final LayoutParams matchMatchParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	public static final LayoutParams wrapWrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private static LayoutParams wrapMatchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);

	public static final boolean hasFullscreenFlag(int flags) {
		// True only when the FLAG_FULLSCREEN bit is set, whatever other bits the flags hold.
		return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}

	/**
	 * 将view从其父布局中移除
	 * 
	 * @param view
	 * @return 移除成功返回true
	 */
	public static final boolean removeFromParent(View view) {
		if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
			// Success is judged by reading the parent again after removal; a null view or a parent
			// that is not a ViewGroup gives false.
			if (view.getParent() == null) {
				return true;
			}
		}
		return false;
	}

}
