/*
 * Maps the configured AdSettings.outAnimation value and a count to an entering animation and a
 * leaving animation, both built by the base animation factory. Modes with several choices pick one
 * by count modulo 2, 4, 5 or 6, and fixed modes ignore count. getOutAnimation mirrors
 * getInAnimation case by case. Calling both with the same count, as FtadBannerView does, gives a
 * pair in which the old view leaves in the direction the new one travels. anim_none, or any value
 * not listed, gives null.
 */
package com.brarelix.sdk.ad.visual;

import android.view.animation.Animation;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.model.AnimTransition;

public final class AnimationFactory {

	/**
	 * Both methods read outAnimation; there is no separate setting for the entering side.
	 */
	public final static Animation getInAnimation(int count) {
		Animation anim = null;
		
		if (AdSettings.outAnimation == AnimTransition.anim_random) {
			// Remainder 0 fades and 1 zooms, while 3, 4 and 5 slide in from right, top and bottom.
			// Remainder 2 has no case and falls to the default, slide in from left, so count 14
			// gives slide in from left.
			int rd = count % 6;
			switch (rd) {
			case 0:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getFadeInAnimation();
				break;
			case 1:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getZoomInAnimation();
				break;
			case 3:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromRightAnimation();
				break;
			case 4:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromTopAnimation();
				break;
			case 5:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromBottomAnimation();
				break;
			default:
				anim =  com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromLeftAnimation();
			}
		} else if (AdSettings.outAnimation != AnimTransition.anim_none) {
			if (AdSettings.outAnimation == AnimTransition.anim_alpha) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getFadeInAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_turn) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getZoomInAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_alpha_turn) {
				// Even counts fade and odd counts zoom, so count 7 gives zoom in.
				int rd = count % 2;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getFadeInAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getZoomInAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_left) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromLeftAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_right) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromRightAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_top) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromTopAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_bottom) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromBottomAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_hor) {
				int rd = count % 2;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromLeftAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromRightAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_ver) {
				int rd = count % 2;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromTopAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromBottomAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide) {
				// Four-way rotation over right, top, bottom and left; count 10 gives remainder 2,
				// which is slide in from bottom.
				int rd = count % 4;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromRightAnimation() : rd == 1 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromTopAnimation() : rd == 2 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromBottomAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromLeftAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_alpha) {
				// Five-way rotation: the four slides in the same order as anim_slide, then fade
				// for remainder 4, so count 9 gives fade in.
				int rd = count % 5;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromRightAnimation() : rd == 1 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromTopAnimation() : rd == 2 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromBottomAnimation() : rd == 3 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromLeftAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getFadeInAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_turn) {
				// Same order as anim_slide_alpha, except that remainder 4 zooms in.
				int rd = count % 5;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromRightAnimation() : rd == 1 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromTopAnimation() : rd == 2 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromBottomAnimation() : rd == 3 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideInFromLeftAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getZoomInAnimation();
			}
		}
		
		// Null for anim_none or an unmatched mode. A negative count gives a negative remainder,
		// which drops to the default case or the last option of a ternary chain.
		return anim;
	}
	
	/**
	 * Each remainder selects the exit counterpart of the entry chosen for the same count: slide in
	 * from right pairs with slide out to left, and slide in from top pairs with slide out to
	 * bottom.
	 */
	public final static Animation getOutAnimation(int count) {
		Animation anim = null;
		
		if (AdSettings.outAnimation == AnimTransition.anim_random) {
			// Remainder 2 again falls to the default, slide out to right, which matches slide in
			// from left for the same count.
			int rd = count % 6;
			switch (rd) {
			case 0:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getFadeOutAnimation();
				break;
			case 1:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getZoomOutAnimation();
				break;
			case 3:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToLeftAnimation();
				break;
			case 4:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToBottomAnimation();
				break;
			case 5:
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToTopAnimation();
				break;
			default:
				anim =  com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToRightAnimation();
			}
		} else if (AdSettings.outAnimation != AnimTransition.anim_none) {
			if (AdSettings.outAnimation == AnimTransition.anim_alpha) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getFadeOutAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_turn) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getZoomOutAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_alpha_turn) {
				int rd = count % 2;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getFadeOutAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getZoomOutAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_left) {
				// Fixed slide modes exit opposite to the entry side: when the new view enters from
				// the left, the old view leaves to the right.
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToRightAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_right) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToLeftAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_top) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToBottomAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_from_bottom) {
				anim = com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToTopAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_hor) {
				int rd = count % 2;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToRightAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToLeftAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_ver) {
				int rd = count % 2;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToBottomAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToTopAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide) {
				// Same remainder order as the entry chain, so count 10 gives slide out to top,
				// paired with slide in from bottom.
				int rd = count % 4;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToLeftAnimation() : rd == 1 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToBottomAnimation() : rd == 2 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToTopAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToRightAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_alpha) {
				int rd = count % 5;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToLeftAnimation() : rd == 1 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToBottomAnimation() : rd == 2 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToTopAnimation() : rd == 3 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToRightAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getFadeOutAnimation();
			} else if (AdSettings.outAnimation == AnimTransition.anim_slide_turn) {
				int rd = count % 5;
				anim = rd == 0 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToLeftAnimation() : rd == 1 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToBottomAnimation() : rd == 2 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToTopAnimation() : rd == 3 ? com.brarelix.sdk.base.animation.AnimationFactory.getSlideOutToRightAnimation() : com.brarelix.sdk.base.animation.AnimationFactory.getZoomOutAnimation();
			}
		}
		
		// FtadBannerView starts this animation only when it is non-null.
		return anim;
	}
}
