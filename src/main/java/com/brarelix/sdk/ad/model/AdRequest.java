/*
 * Builds the endpoint and the query string for an ad fetch. buildParams writes the fixed protocol
 * and SDK version fields, the publisher id and the test flag, and then adds the shared fields from
 * the base class. buildAdParams puts the ad type and the base class's own ad fields after that.
 */
package com.brarelix.sdk.ad.model;

import android.content.Context;

import com.brarelix.sdk.ad.core.AdSettings;

/** 
 * AdRequest Entity.
 */
public class AdRequest extends com.brarelix.sdk.base.http.BaseAdRequest {
	private static final String TAG = AdRequest.class.getSimpleName();
	
	/**
	 * Empty defaults mean an unset value is appended as empty text rather than "null".
	 */
	private String publisherId = "";
	/**
	 * The constructor does not set this, so "&adtype=" is sent empty unless setAdType runs first.
	 */
	private String adType = "";

	public AdRequest(String publisherId) {
		this.publisherId = publisherId;
	}

	/** 
	 * Build the ad request string.
	 */
	public static final StringBuffer buildParams(Context context, String publisherId) {
		// testmode is "1" only when AdSettings.testMode is set. A null publisherId is appended as
		// the text "null".
		StringBuffer buffer = new StringBuffer();
		buffer.append("version=").append("3.0");
		buffer.append("&publisherid=").append(publisherId);
		buffer.append("&testmode=").append(AdSettings.testMode ? "1" : "0");
		buffer.append("&sdkversion=").append("3.1.0");
		buffer.append(AdRequest.buildCommonParams(context));
		return buffer;
	}

	/** 
	 * Build the request url.
	 */
	public static String getRequestUrl() {
		return buildUrl("http://adserver.example/ftad/appadreq").toString();
	}

	public final String getPublisherId() {
		return this.publisherId;
	}

	public final String getAdType() {
		return this.adType;
	}

	@Override
	public final StringBuffer buildAdParams(Context context) {
		// Order of output: the common fields, then adtype, then whatever the base class adds.
		StringBuffer buffer = buildParams(context, this.publisherId);
		buffer.append("&adtype=");
		buffer.append(this.adType);
		buffer.append(super.buildAdParams(context));
		return buffer;
	}

	public final void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public final void setAdType(String adType) {
		this.adType = adType;
	}
}
