/*
 * Wraps HttpRequestHelper into whole-body reads. Every path runs through send, which executes the
 * request, records the status, appends any body to the caller's buffer and then aborts the
 * request. Only status 200 counts as success for the public readers.
 */
package com.brarelix.sdk.base.http;

import android.content.Context;

import com.brarelix.sdk.base.io.CommonUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 常用的 Http 读取
 */
public final class HttpUtil {

	/**
	 * POST 参数串，返回 200 时的应答文本，其他情况返回 null
	 */
	public static final String postForString(Context context, String url, String params) {
		ByteArrayBuffer buffer = new ByteArrayBuffer(0);
		// createPost returns null for a bad url; send then returns 0, so the result is null.
		if (200 == send(context, HttpRequestHelper.createPost(url, params), buffer)) {
			return CommonUtil.bytesToString(buffer.toByteArray());
		}
		return null;
	}

	/**
	 * GET 地址的内容，返回 200 时的字节，其他情况返回 null
	 */
	public static final byte[] fetchBytes(Context context, String url) {
		ByteArrayBuffer buffer = new ByteArrayBuffer(0);
		if (200 == downloadToBuffer(context, buffer, url)) {
			return buffer.toByteArray();
		}
		return null;
	}

	/**
	 * GET 地址的内容追加到 buffer，返回状态码，连接失败为 0
	 */
	public static final int downloadToBuffer(Context context, ByteArrayBuffer buffer, String url) {
		HttpGet get = null;
		try {
			get = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			// A malformed url is reported as status 0, the same as a failed connection.
			return 0;
		}
		return send(context, get, buffer);
	}

	private static final int send(Context context, HttpRequestBase request, ByteArrayBuffer buffer) {
		int status = 0;
		HttpResponse response = request == null ? null : HttpRequestHelper.execute(context, request);
		if (response != null) {
			// The body is read even for replies other than 200, so an error page still lands in
			// the buffer, though the callers above discard it.
			status = response.getStatusLine().getStatusCode();
			byte[] data = HttpRequestHelper.entityToBytes(response);
			if (data != null) {
				buffer.append(data, 0, data.length);
			}
		}
		// Abort runs on every path, including when execute returned null.
		HttpRequestHelper.abortRequest(request);
		return status;
	}
}
