/*
 * Runs when an ad body is clicked: it picks an animation from the static AdSettings.inAnimation
 * setting, stores it on the AdContentLayout and starts it, so that the layout's onAnimationEnd
 * later hands the click on. When no animation is picked, the click goes to AdClickHandler at once.
 */
package com.brarelix.sdk.ad.view;

import android.view.View;
import android.view.animation.Animation;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.action.AdClickHandler;
import com.brarelix.sdk.ad.model.AnimEffect;
import com.brarelix.sdk.base.animation.AnimationFactory;

import java.util.Random;

// 点击广告时按设置播放动画，无动画则直接处理点击
final class ContentClickListener implements View.OnClickListener{

	private AdContentLayout contentLayout;
	
	ContentClickListener(AdContentLayout contentLayout){
		this.contentLayout = contentLayout;
	}
	
	@Override
	public final void onClick(View v) {
		Animation animation = null;
		// A setting other than none, random, scale or shake leaves animation null.
		if (AdSettings.inAnimation != AnimEffect.anim_none) {
			if (AdSettings.inAnimation == AnimEffect.anim_random) {
				// Math.abs returns Integer.MIN_VALUE unchanged for that input, and it is even, so
				// the remainder is 0 (shake) or 1 (pulse).
				int index = new Random().nextInt();
				index = Math.abs(index) % 2;
				if (index == 0) {
					animation = AnimationFactory.getShakeAnimation();
				} else {
					if (index == 1) {
						animation = AnimationFactory.getPulseAnimation();
					}
				}
			} else if (AdSettings.inAnimation == AnimEffect.anim_scale) {
				animation = AnimationFactory.getPulseAnimation();
			} else if (AdSettings.inAnimation == AnimEffect.anim_shake) {
				animation = AnimationFactory.getShakeAnimation();
			}
		}
		contentLayout.animation = animation;
		if (contentLayout.animation != null) {
			contentLayout.animation.setAnimationListener(contentLayout);
			// The child picked by showContent is preferred; otherwise the whole layout is
			// animated.
			if (contentLayout.contentView != null) {
				contentLayout.contentView.startAnimation(contentLayout.animation);
			} else {
				contentLayout.startAnimation(contentLayout.animation);
			}
		} else {
			AdClickHandler.handleClick(contentLayout.ftadView,contentLayout.adContent,contentLayout);
		}
	}
}
