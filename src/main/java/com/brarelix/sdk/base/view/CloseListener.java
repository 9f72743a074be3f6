/*
 * Callback fired by the browser's close button after the browser leaves its parent.
 */
package com.brarelix.sdk.base.view;

/**
 * 该接口定义了在浏览器关闭时回调的方法。SDK内部使用。
 */
public interface CloseListener {
	public void onClose();
}
