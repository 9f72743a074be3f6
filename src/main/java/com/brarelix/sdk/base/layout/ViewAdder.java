/*
 * Adds a view to an activity's content through addContentView and reports true only if the view
 * then has a parent; any null argument gives false.
 */
package com.brarelix.sdk.base.layout;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class ViewAdder {

	public static final boolean addViewToActivity(View view, Activity activity, FrameLayout.LayoutParams layoutParams) {
		boolean b = false;

		if (view != null && activity != null && layoutParams != null) {
			activity.addContentView(view, layoutParams);
			if (view.getParent() != null) {
				b = true;
			}
		}

		return b;
	}
}
