/*
 * Callbacks for a JumpView's page loading and for its show and dismiss; JumpView's onShow and
 * onDismiss call the last two.
 */
package com.brarelix.sdk.base.view;

/**
 * 该接口定义了{@link JumpView}以及其子类实例展示、关闭、页面加载事件的监听器。
 */
public interface JumpViewListener {

	public void onJumpViewLoadProgressChanged(JumpView view, int newProgress);

	public void onJumpViewLoadStarted(JumpView view);

	public void onJumpViewLoadFinished(JumpView view);

	public void onJumpViewShow(JumpView view);

	public void onJumpViewDismiss(JumpView view);
}
