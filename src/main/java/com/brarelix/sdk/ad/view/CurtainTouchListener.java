/*
 * Resizes a FtadWindowCurtainView by horizontal drag, writing its width into the view's
 * FrameLayout params and clamping it between the view's collapsed and expanded widths. Drag state
 * lives in fields of the curtain view itself (startX, currentX). The listener signals movement
 * through the view's handler and lets the view finish the gesture on release.
 */
package com.brarelix.sdk.ad.view;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

final class CurtainTouchListener implements View.OnTouchListener {

    private FtadWindowCurtainView curtainView;

    CurtainTouchListener(final FtadWindowCurtainView v) {
        curtainView = v;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // getRawX is relative to the screen, so the delta is not affected by the view changing
        // width under the finger.
        final float currentX = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                curtainView.startX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                // 变换界面
                final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) curtainView.getLayoutParams();
                if (curtainView.direction == 0) {
                    // Compound assignment truncates the float result to int; e.g. last X 100, new
                    // X 130.6 and width 200 gives 230 for direction 0, or 169 for direction 1.
                    params.width += currentX - curtainView.currentX;
                } else if (curtainView.direction == 1) {
                    params.width -= currentX - curtainView.currentX;
                }
                if (params.width < curtainView.collapsedWidth) {
                    params.width = curtainView.collapsedWidth;
                }
                if (params.width > curtainView.expandedWidth) {
                    params.width = curtainView.expandedWidth;
                }
                curtainView.setLayoutParams(params);
                // 位置有变化时通知处理器
                if (curtainView.currentX != curtainView.startX) {
                    final Message msg = curtainView.curtainHandler.obtainMessage();
                    msg.what = 4;
                    curtainView.curtainHandler.sendMessage(msg);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 结束拖动并重置位置
                FtadWindowCurtainView.onTouchFinished(curtainView);
                // Both fields are zeroed and the method returns before the shared update below, so
                // the next gesture starts from its own DOWN.
                curtainView.startX = curtainView.currentX = 0;
                return true;
            default:
                return true;
        }
        curtainView.currentX = currentX;
        return true;
    }
}
