/*
 * Lists the transition animation choices: single effects, then combined slide variants, plus
 * random and none.
 */
package com.brarelix.sdk.ad.model;

public enum AnimTransition {
	anim_random,
	
	anim_none,
	
	// separate
	anim_alpha,
	anim_turn,
	anim_alpha_turn,
	
	anim_slide_from_left,
	anim_slide_from_right,
	anim_slide_from_top,
	anim_slide_from_bottom,
	
	anim_slide_hor,
	anim_slide_ver,
	
	// combine
	anim_slide,
	
	// combine
	anim_slide_alpha,
	anim_slide_turn,
}
