/*
 * Builds the push request's endpoint and query string on top of BaseAdRequest. getPushUrl passes a
 * fixed endpoint through the inherited buildUrl. buildAdParams puts the parameters from
 * buildParams ahead of whatever the superclass's buildAdParams produces.
 */
package com.brarelix.sdk.push.request;

import android.content.Context;

import com.brarelix.sdk.base.http.BaseAdRequest;
import com.brarelix.sdk.notify.NotifyState;

public class PushRequest extends BaseAdRequest {

	private static final String TAG = PushRequest.class.getSimpleName();
	
	public static String getPushUrl() {
		return buildUrl("http://adserver.example/ftad/appadpushreq").toString();
	}
	
	/**
	 * The query string starts with version, publisherid from NotifyState.publisherId and sdkversion,
	 * followed by the common parameters.
	 */
	public static final StringBuffer buildParams(Context context) {
		StringBuffer buffer = new StringBuffer();
		// The version and sdkversion values are fixed literals, not read from settings.
		buffer.append("version=").append("1.0");
		// Read at call time; StringBuffer appends a null publisherId as the text "null".
		buffer.append("&publisherid=").append(NotifyState.publisherId);
		buffer.append("&sdkversion=").append("1.1.0");
		buffer.append(buildCommonParams(context));
		return buffer;
	}

	@Override
	public final StringBuffer buildAdParams(Context context) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(buildParams(context));
		buffer.append(super.buildAdParams(context));
		return buffer;
	}
}
