/*
 * Keeps one lazily built HttpClient for the process. It has 20-second connect and socket timeouts,
 * a pooled connection manager that knows only the http scheme, and proxy settings from system
 * properties. createPost and execute turn bad urls and IO failures into null. Callers follow the
 * order create, execute, read body, then abortRequest.
 */
package com.brarelix.sdk.base.http;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Http 请求的创建、执行与释放。代理取自系统属性 http.proxyHost/http.proxyPort
 */
public final class HttpRequestHelper {

	/**
	 * In milliseconds, used both for connecting and for waiting on socket reads.
	 */
	private static final int TIMEOUT = 20000;

	private static HttpClient client;

	/**
	 * Synchronized so that concurrent first callers build only one client.
	 */
	private static final synchronized HttpClient getClient() {
		if (client == null) {
			RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build();
			// Only plain http: Android's own org.apache.http.conn.ssl classes break HttpClient's SSL factory
			Registry registry = RegistryBuilder.create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
			client = HttpClientBuilder.create().useSystemProperties().setDefaultRequestConfig(config)
					.setConnectionManager(new PoolingHttpClientConnectionManager(registry)).build();
		}
		return client;
	}

	/**
	 * 以表单方式 POST 参数串，地址无效时返回 null
	 */
	public static final HttpPost createPost(String url, String params) {
		try {
			HttpPost post = new HttpPost(url);
			// A null params string posts an empty body; the body is encoded as UTF-8 form data.
			StringEntity entity = new StringEntity(params == null ? "" : params, "UTF-8");
			entity.setContentType("application/x-www-form-urlencoded");
			post.setEntity(entity);
			return post;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * 执行请求，失败时返回 null
	 */
	public static final HttpResponse execute(Context context, HttpRequestBase request) {
		try {
			return getClient().execute(request);
		} catch (IOException e) {
			return null;
		}
	}

	public static final byte[] entityToBytes(HttpResponse response) {
		// Reads the whole body into memory; gives null when there is no entity or the read fails.
		HttpEntity entity = response.getEntity();
		try {
			return entity == null ? null : EntityUtils.toByteArray(entity);
		} catch (IOException e) {
			return null;
		}
	}

	public static final void abortRequest(HttpRequestBase request) {
		// Ends the request and releases its connection; a null request is ignored.
		if (request != null) {
			request.abort();
		}
	}
}
