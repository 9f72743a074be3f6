package com.brarelix.sdk.ad.model;

/** 
 * Ad request status.
 */
public enum AdStatus {
	/** 
	 * No INTERNET permission, which is required.
	 */
	no_internet_permission,

	/** 
	 * No ACCESS_NETWORK_STATE permission, which is required.
	 */
	no_network_state_permission,

	/** 
	 * The network is currently not available.
	 */
	net_not_aviliable,

	/** 
	 * Not set the publisher id, which is required.
	 */
	not_set_publisherid,

	/** 
	 * No ad content fetched.
	 */
	no_ad_fill,

	/** 
	 * The ad content is not usable.
	 */
	ad_content_error,

	/** 
	 * The download resource encountered some errors.
	 */
	resource_down_error,

	/** 
	 * The ad container is busy.
	 */
	adcontain_busy,

	/** 
	 * Succeed.
	 */
	success;
}
