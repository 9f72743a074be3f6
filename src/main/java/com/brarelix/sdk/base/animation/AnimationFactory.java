/*
 * Hands out lazily built, process-wide Animation instances for common view effects: shake, pulse,
 * fades, slides in four directions, and horizontal zooms. Each getter builds its animation on the
 * first call under the class lock, then returns the same object to every caller. Any later change
 * to it, such as setDuration or a listener, therefore applies to every view using it. All offsets
 * are RELATIVE_TO_SELF, so distances scale with each view, and no getter sets fillAfter, so a view
 * returns to its normal state when an animation ends.
 */
package com.brarelix.sdk.base.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public final class AnimationFactory {

    // shake
    private static Animation shakeAnimation = null;

    /**
     * Moves from 10% of the view's width left of its place to 10% right in 100 ms. A repeat count
     * of 5 gives six passes, about 600 ms in all, and with the default RESTART mode each pass
     * jumps back to the left edge.
     */
    public static synchronized final Animation getShakeAnimation() {
        if (shakeAnimation == null) {
            shakeAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -0.1f,
                    Animation.RELATIVE_TO_SELF, 0.1f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            shakeAnimation.setDuration(100);
            shakeAnimation.setRepeatCount(5);
        }
        return shakeAnimation;
    }

    // pulse
    private static Animation pulseAnimation = null;

    public static synchronized final Animation getPulseAnimation() {
        if (pulseAnimation == null) {
            // Scale runs from 1 toward 0 about the view's centre, but the interpolator below
            // reshapes the fraction.
            pulseAnimation = new ScaleAnimation(1.0f, 0f,
                                                1.0f, 0f,
                                                Animation.RELATIVE_TO_SELF, .5f,
                                                Animation.RELATIVE_TO_SELF, .5f);
            // CycleInterpolator returns sin(2π × cycles × t); with -0.75 that is sin(-1.5πt),
            // which is -1 at t=1/3, 0 at t=2/3 and 1 at t=1. Fed into scale = 1 - fraction, the
            // view swells to twice its size near 333 ms, is back to normal near 667 ms and has
            // shrunk to nothing at 1000 ms.
            pulseAnimation.setInterpolator(new CycleInterpolator(-0.75f));
            pulseAnimation.setDuration(1000);
        }
        return pulseAnimation;
    }

    // fadeIn
    private static Animation fadeInAnimation = null;

    /**
     * Fades from fully transparent to fully opaque over 1000 ms.
     */
    public static synchronized final Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0f, 1.0f);
            fadeInAnimation.setDuration(1000);
        }
        return fadeInAnimation;

    }

    // fadeOut
    private static Animation fadeOutAnimation = null;

    /**
     * Fades from opaque to transparent over 1000 ms; without fillAfter the view shows again at the
     * end, so callers who want it hidden must change its visibility themselves.
     */
    public static synchronized final Animation getFadeOutAnimation() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
            fadeOutAnimation.setDuration(1000);
        }
        return fadeOutAnimation;
    }

    // slideInFromLeft
    private static Animation slideInFromLeftAnimation = null;

    /**
     * Starts one full view width to the left (-1.0 of its own width) and reaches its laid-out
     * place in 1000 ms.
     */
    public static synchronized final Animation getSlideInFromLeftAnimation() {
        if (slideInFromLeftAnimation == null) {
            slideInFromLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                                                              Animation.RELATIVE_TO_SELF, 0.0f,
                                                              Animation.RELATIVE_TO_SELF, 0.0f,
                                                              Animation.RELATIVE_TO_SELF, 0.0f);
            slideInFromLeftAnimation.setDuration(1000);
        }
        return slideInFromLeftAnimation;
    }

    // slideOutToRight
    private static Animation slideOutToRightAnimation = null;

    /**
     * Moves from its laid-out place to one full width to the right in 1000 ms.
     */
    public static synchronized final Animation getSlideOutToRightAnimation() {
        if (slideOutToRightAnimation == null) {
            slideOutToRightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                              Animation.RELATIVE_TO_SELF, 1.0f,
                                                              Animation.RELATIVE_TO_SELF, 0.0f,
                                                              Animation.RELATIVE_TO_SELF, 0.0f);
            slideOutToRightAnimation.setDuration(1000);
        }
        return slideOutToRightAnimation;
    }

    // slideInFromRight
    private static Animation slideInFromRightAnimation = null;

    /**
     * Mirror of the left slide-in: starts one width to the right and ends at its place after 1000
     * ms.
     */
    public static synchronized final Animation getSlideInFromRightAnimation() {
        if (slideInFromRightAnimation == null) {
            slideInFromRightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                                                               Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 0.0f);
            slideInFromRightAnimation.setDuration(1000);
        }
        return slideInFromRightAnimation;
    }

    // slideOutToLeft
    private static Animation slideOutToLeftAnimation = null;

    /**
     * Moves one full width to the left over 1000 ms.
     */
    public static synchronized final Animation getSlideOutToLeftAnimation() {
        if (slideOutToLeftAnimation == null) {
            slideOutToLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                             Animation.RELATIVE_TO_SELF, -1.0f,
                                                             Animation.RELATIVE_TO_SELF, 0.0f,
                                                             Animation.RELATIVE_TO_SELF, 0.0f);
            slideOutToLeftAnimation.setDuration(1000);
        }
        return slideOutToLeftAnimation;
    }

    // zoomIn
    private static Animation zoomInAnimation = null;

    /**
     * A horizontal-only zoom: X scale grows from 0 to 1 while Y stays 1, pivoting on the
     * top-centre point (0.5 of width, 0 of height).
     */
    public static synchronized final Animation getZoomInAnimation() {
        if (zoomInAnimation == null) {
            zoomInAnimation = new ScaleAnimation(0f, 1.0f,
                                                 1.0f, 1.0f,
                                                 Animation.RELATIVE_TO_SELF, 0.5f,
                                                 Animation.RELATIVE_TO_SELF, 0.0f);
            zoomInAnimation.setDuration(500);
            // The 500 ms start offset plus 500 ms of growth makes the whole animation end at 1000
            // ms.
            zoomInAnimation.setStartOffset(500);
        }
        return zoomInAnimation;
    }

    // zoomOut
    private static Animation zoomOutAnimation = null;

    /**
     * Collapses X scale from 1 to 0 about the top-centre over 500 ms with no delay; height does
     * not change.
     */
    public static synchronized final Animation getZoomOutAnimation() {
        if (zoomOutAnimation == null) {
            zoomOutAnimation = new ScaleAnimation(1.0f, 0f,
                                                  1.0f, 1.0f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f,
                                                  Animation.RELATIVE_TO_SELF, 0.0f);
            zoomOutAnimation.setDuration(500);
        }
        return zoomOutAnimation;
    }

    // slideInFromTop
    private static Animation slideInFromTopAnimation = null;

    /**
     * Starts one full view height above its place (Y delta -1.0) and drops into position in 1000
     * ms.
     */
    public static synchronized final Animation getSlideInFromTopAnimation() {
        if (slideInFromTopAnimation == null) {
            slideInFromTopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                             Animation.RELATIVE_TO_SELF, 0.0f,
                                                             Animation.RELATIVE_TO_SELF, -1.0f,
                                                             Animation.RELATIVE_TO_SELF, 0.0f);
            slideInFromTopAnimation.setDuration(1000);
        }
        return slideInFromTopAnimation;
    }

    // slideOutToBottom
    private static Animation slideOutToBottomAnimation = null;

    /**
     * Moves down by the view's own height over 1000 ms.
     */
    public static synchronized Animation getSlideOutToBottomAnimation() {
        if (slideOutToBottomAnimation == null) {
            slideOutToBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 1.0f);
            slideOutToBottomAnimation.setDuration(1000);
        }
        return slideOutToBottomAnimation;
    }

    // slideInFromBottom
    private static Animation slideInFromBottomAnimation = null;

    /**
     * Rises from one full height below its place into position in 1000 ms.
     */
    public static synchronized Animation getSlideInFromBottomAnimation() {
        if (slideInFromBottomAnimation == null) {
            slideInFromBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                                Animation.RELATIVE_TO_SELF, 1.0f,
                                                                Animation.RELATIVE_TO_SELF, 0.0f);
            slideInFromBottomAnimation.setDuration(1000);
        }
        return slideInFromBottomAnimation;
    }

    // slideOutToTop
    private static Animation slideOutToTopAnimation = null;

    /**
     * Moves up by the view's own height over 1000 ms, the reverse of slideInFromTop.
     */
    public static synchronized Animation getSlideOutToTopAnimation() {
        if (slideOutToTopAnimation == null) {
            slideOutToTopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f,
                                                            Animation.RELATIVE_TO_SELF, -1.0f);
            slideOutToTopAnimation.setDuration(1000);
        }
        return slideOutToTopAnimation;
    }

}
