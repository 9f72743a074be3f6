/*
 * Abstract base for overlay views that attach to an Activity or to another view's window and
 * detach on request. Subclasses build their content in initView and declare full-screen behavior.
 * show and dismiss only post messages to a JumpHandler, which does the adding, removal and
 * window-flag work and then calls onShow or onDismiss. A BACK key press followed by its release
 * dismisses the view.
 */
package com.brarelix.sdk.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * JumpView基类，该基类不直接提供功能及布局内容，布局由子类在{@link #initView(Context)}中创建。
 * 
 * JumpView具备的功能：
 * 1.设置依附的视图或Activity。
 * 2.show和dismiss，显示和隐藏JumpView，显示在对应Activity或视图所在的窗口中。
 * 3.onShow和onDismiss两个事件的监听器。
 */
public abstract class JumpView extends RelativeLayout {

	/**
	 * When set, it takes precedence over contentView in deciding where the view is shown.
	 */
	public Activity				activity;
	public JumpViewListener		listener;

	View						contentView;

	/**
	 * Window flags that JumpHandler captures before going full screen and checks again on dismiss.
	 */
	int							windowFlags;
	private boolean				backPressed		= false;					// BACK键是否已按下
	protected boolean			autoDismiss		= true;						// 是否允许自动消失

	/**
	 * Created on the constructing thread. show and dismiss therefore take effect later, through
	 * that thread's message queue.
	 */
	private final Handler		handler			= new JumpHandler(this);

	/**
	 * 初始化JumpView，包括设置成能正常获焦点，以及，初始化显示子类实例布局。
	 * @param context 上下文。
	 */
	public JumpView(Context context) {
		// initView runs inside the base constructor, before any subclass field initializers, so it
		// must not rely on them.
		super(context);
		initFocus();
		initView(context);
	}

	public JumpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocus();
		initView(context);
	}

	public JumpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFocus();
		initView(context);
	}

	private void initFocus() {
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * JumpView显示后回调，通知监听器。子类可根据需要覆写该方法。
	 */
	protected void onShow() {
		if (listener != null) {
			listener.onJumpViewShow(this);
		}
	}

	/**
	 * JumpView移除后回调，通知监听器。子类可根据需要覆写该方法。
	 */
	protected void onDismiss() {
		if (listener != null)
			listener.onJumpViewDismiss(this);
	}

	/**
	 * 显示前的数据准备，在{@link #show()}中调用。默认为空实现，由子类覆写。
	 */
	protected void onPrepare() {

	}

	protected abstract void initView(Context context);

	protected abstract boolean isFullScreen();

	/**
	 * 设置JumpView依附的视图；若该视图的Context为Activity，则同时记录该Activity。
	 * @param contentView
	 */
	public final void setContentView(View contentView) {
		this.contentView = contentView;
		// A content view whose context is not an Activity leaves any earlier activity value
		// unchanged.
		if (contentView != null && contentView.getContext() instanceof Activity) {
			activity = (Activity) contentView.getContext();
		}
	}

	/**
	 * 取消JumpView的自动消失。
	 */
	public final void disableAutoDismiss() {
		autoDismiss = false;
	}

	/**
	 * 显示JumpView接口，该函数调用使得JumpView显示出来。
	 * <p>
	 * 先调用{@link #onPrepare()}进行数据准备，再通过内置的Handler将JumpView添加到窗口布局中，添加成功后触发{@link #onShow()}。
	 * </p>
	 */
	public void show() {
		// onPrepare runs synchronously on the caller's thread; the view is added later, when the
		// handler's thread processes message 10.
		onPrepare();
		handler.sendEmptyMessage(10);
	}

	/**
	 * JumpView从窗口布局中移除。
	 * <p>
	 * 该方法直接从该JumpView的parent中将其移除。</p>
	 */
	public void dismiss() {
		// Message 11 detaches the view later, on the handler's thread, and then calls onDismiss.
		handler.sendEmptyMessage(11);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// BACK is consumed on key down and only recorded, so dismissal waits for the matching
			// key up.
			backPressed = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// A BACK release with no press seen by this view, such as one begun before the view had
		// focus, goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && backPressed) {
			backPressed = false;
			dismiss();
		} else {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}

}
