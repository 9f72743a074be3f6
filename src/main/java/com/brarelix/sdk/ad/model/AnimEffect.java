/*
 * Lists the animation effect choices, with random and none options.
 */
package com.brarelix.sdk.ad.model;

public enum AnimEffect {
	anim_random,
	
	anim_none,
	
	anim_shake,
	
	anim_scale,
	
}
