/*
 * Receives a total length, then running downloaded counts, then completion, all as int byte
 * counts.
 */
package com.brarelix.sdk.base.http;

/**
 * 下载进度回调
 */
public interface ProgressListener {

	void onTotal(int totalLength);

	void onProgress(int downloadedLength);

	void onComplete();
}
