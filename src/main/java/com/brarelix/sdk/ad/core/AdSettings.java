package com.brarelix.sdk.ad.core;

import com.brarelix.sdk.ad.model.AnimEffect;
import com.brarelix.sdk.ad.model.AnimTransition;

/**
 * Process-wide static ad state shared by every view.
 */
public class AdSettings {
	
	private static final String TAG = AdSettings.class.getSimpleName();
	
	public static String publisherId;
	
	public static boolean autoPlay = false;
	
	public static boolean fullScreen = false;

	public static boolean ad_showing = false;
	
	public static boolean testMode = false;

	public static AnimEffect inAnimation = AnimEffect.anim_random;

	public static AnimTransition outAnimation = AnimTransition.anim_random;

	private static boolean locked = false;
	
	/**
	 * Clears only the lock and the showing flag; testMode and the animation choices survive a
	 * reset.
	 */
	public static final void reset() {
		locked = false;
		ad_showing = false;
	}
	
}
