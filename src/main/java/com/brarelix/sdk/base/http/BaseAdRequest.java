/*
 * Builds request addresses and form parameter strings in StringBuffers. buildUrl gives the base
 * address, buildCommonParams adds device and app fields, and buildAdParams adds user fields. Each
 * parameter starts with &, so the pieces can be concatenated. Every string value passes through
 * encode, which turns null into an empty value.
 */
package com.brarelix.sdk.base.http;

import android.content.Context;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.io.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 广告与推送请求的公共部分：请求地址与公共参数
 */
public abstract class BaseAdRequest {

	/**
	 * 服务器下发的 sessionid 有了以后，作为 ftr 参数附在地址后
	 */
	public static final StringBuffer buildUrl(String url) {
		StringBuffer buffer = new StringBuffer(url);
		if (CommonUtil.isNotEmpty(AppInfo.sdkTag)) {
			buffer.append("?ftr=").append(encode(AppInfo.sdkTag));
		}
		return buffer;
	}

	/**
	 * 设备与应用的公共参数，每项以 & 开头
	 */
	public static final StringBuffer buildCommonParams(Context context) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("&imei=").append(encode(DeviceInfo.getImei(context)));
		buffer.append("&imsi=").append(encode(DeviceInfo.getImsi(context)));
		buffer.append("&iccid=").append(encode(DeviceInfo.getSimSerialNumber(context)));
		buffer.append("&mac=").append(encode(DeviceInfo.getMacAddress(context)));
		buffer.append("&operator=").append(encode(DeviceInfo.getOperatorName(context)));
		buffer.append("&model=").append(encode(DeviceInfo.getModel()));
		buffer.append("&os=").append(encode(DeviceInfo.getOsVersion()));
		buffer.append("&ua=").append(encode(DeviceInfo.getUserAgent(context)));
		// Screen sizes and the debug flag are numbers or fixed digits, so they are appended
		// without encoding.
		buffer.append("&screenwidth=").append(DeviceInfo.getScreenWidth(context));
		buffer.append("&screenheight=").append(DeviceInfo.getScreenHeight(context));
		buffer.append("&packagename=").append(encode(AppInfo.getPackageName(context)));
		buffer.append("&versioncode=").append(encode(AppInfo.getVersionCode(context)));
		buffer.append("&versionname=").append(encode(AppInfo.getVersionName(context)));
		buffer.append("&channelid=").append(encode(AppInfo.getChannelId(context)));
		buffer.append("&debugmode=").append(AppInfo.isDebugMode() ? "1" : "0");
		return buffer;
	}

	/**
	 * 每次请求时取的用户参数：服务器分配的用户 id 与手机号
	 */
	public StringBuffer buildAdParams(Context context) {
		// An instance method that subclasses may override; PushThread calls it on a new
		// PushRequest.
		StringBuffer buffer = new StringBuffer();
		buffer.append("&ftaduserid=").append(encode(AppInfo.getFtadUserId(context)));
		buffer.append("&phonenumber=").append(encode(AppInfo.getPhoneNumber(context)));
		return buffer;
	}

	private static final String encode(String value) {
		try {
			// UTF-8 is always supported, so the catch only satisfies the checked exception; a null
			// value gives an empty one, for example "&imei=" when no IMEI is returned.
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
