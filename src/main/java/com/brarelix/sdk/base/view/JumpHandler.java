/*
 * Carries out a JumpView's show and dismiss requests on the handler's thread. For showing, the
 * host depends on what the view is attached to. With an Activity, a full-screen view goes into the
 * window's content layout after the window is switched to full screen, and any other view is added
 * through ViewAdder. With only a content view, the root frame layout or a container inside it is
 * used instead. onShow fires only when the view actually lands in a parent. Dismissing may restore
 * the window flags, then detaches the view and fires onDismiss.
 */
package com.brarelix.sdk.base.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.brarelix.sdk.base.layout.FullscreenHelper;
import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.layout.ViewAdder;
import com.brarelix.sdk.base.layout.WindowUtils;

final class JumpHandler extends Handler {

	private JumpView	jumpView;

	JumpHandler(JumpView jumpView) {
		super();
		this.jumpView = jumpView;
	}

	/**
	 * These codes must match the literals 10 and 11 that JumpView.show and dismiss send.
	 */
	private static final int	WHAT_SHOW		= 10;
	private static final int	WHAT_DISMISS	= 11;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case WHAT_SHOW:

			FrameLayout.LayoutParams frameParams = null;
			// Existing frame params are reused so a caller's size and gravity survive; null or any
			// other params type is replaced with fill-parent params.
			ViewGroup.LayoutParams params = jumpView.getLayoutParams();
			if (params instanceof FrameLayout.LayoutParams) {
				frameParams = (FrameLayout.LayoutParams) params;
			}

			if (frameParams == null) {
				frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			}

			if (jumpView.activity != null) {
				if (jumpView.isFullScreen()) {// 全屏显示之前，保存当前Window的flag
					// Saved before switching, so that dismiss can tell whether the window was
					// already full screen.
					jumpView.windowFlags = jumpView.activity.getWindow().getAttributes().flags;

					if (!FullscreenHelper.isFullscreen(jumpView.activity)) {
						FullscreenHelper.setFullscreen(jumpView.activity, true);
					}
					boolean fullScreen = jumpView.isFullScreen();
					if (addToContentLayout(jumpView, WindowUtils.getContentLayout(jumpView.activity), fullScreen, frameParams)) {
						jumpView.onShow();
					}
				} else {
					if (ViewAdder.addViewToActivity(jumpView, jumpView.activity, frameParams)) {
						jumpView.onShow();
					}
				}
			} else if (jumpView.contentView != null) {
				if (jumpView.isFullScreen()) {
					boolean fullScreen = jumpView.isFullScreen();
					if (addToContentLayout(jumpView, WindowUtils.findRootFrameLayout(jumpView.contentView), fullScreen, frameParams)) {
						jumpView.onShow();
					}
				} else {
					if (addViewToContentView(jumpView, jumpView.contentView, frameParams)) {
						jumpView.onShow();
					}
				}
			}

			// Focus is requested even when adding failed; once attached, the view can receive the
			// BACK key that JumpView handles.
			jumpView.requestFocus();
			jumpView.requestFocusFromTouch();

			break;

		case WHAT_DISMISS:
			// 全屏显示之后复原Window flag
			if (jumpView.isFullScreen() && !LayoutUtils.hasFullscreenFlag(jumpView.windowFlags)) {
				// Runs only when the saved flags fail LayoutUtils.hasFullscreenFlag, so a window
				// that was already full screen before showing is left as it is.
				FullscreenHelper.setFullscreen(jumpView.activity, false);
			}

			LayoutUtils.removeFromParent(jumpView);
			jumpView.onDismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 将view添加到内容布局中，非全屏时按内容布局的顶部偏移设置topMargin。
	 */
	private static boolean addToContentLayout(View view, FrameLayout contentLayout, boolean fullScreen, FrameLayout.LayoutParams params) {
		// Returns false without adding when there is no layout or its top padding reads -1.
		// Otherwise the passed params are mutated, and success means the layout is now the view's
		// parent.
		if (contentLayout == null) {
			return false;
		}
		int top = FullscreenHelper.getContentPaddingTop(contentLayout);
		if (top == -1) {
			return false;
		}
		if (!fullScreen) {
			params.topMargin = top;
		}
		contentLayout.addView(view, params);
		return view.getParent() == contentLayout;
	}

	/**
	 * 将view添加到contentView所在窗口：优先通过Activity添加，否则添加到内容布局中的FrameLayout容器。
	 */
	private static boolean addViewToContentView(View view, View contentView, FrameLayout.LayoutParams params) {
		// Search order: the view's own Activity, then the content view's Activity, then a
		// FrameLayout found in the root layout.
		if (view.getContext() != null && view.getContext() instanceof Activity) {
			return ViewAdder.addViewToActivity(view, (Activity) view.getContext(), params);
		}
		if (contentView.getContext() != null && contentView.getContext() instanceof Activity) {
			return ViewAdder.addViewToActivity(view, (Activity) contentView.getContext(), params);
		}

		FrameLayout container = null;
		FrameLayout contentLayout = WindowUtils.findRootFrameLayout(contentView);
		if (contentLayout != null) {
			// Accepted shapes are a root holding only a LinearLayout whose second of exactly two
			// children is a FrameLayout, or a root holding only a FrameLayout; any other shape
			// returns false.
			if (contentLayout.getChildCount() == 1 && contentLayout.getChildAt(0) instanceof LinearLayout) {
				LinearLayout child = (LinearLayout) contentLayout.getChildAt(0);
				if (child != null && child.getChildCount() == 2 && child.getChildAt(1) instanceof FrameLayout) {
					container = (FrameLayout) child.getChildAt(1);
				}
			} else if (contentLayout.getChildCount() == 1 && contentLayout.getChildAt(0) instanceof FrameLayout) {
				container = (FrameLayout) contentLayout.getChildAt(0);
			}
		}

		if (container == null) {
			return false;
		}
		container.addView(view, params);
		return view.getParent() == container;
	}
}
