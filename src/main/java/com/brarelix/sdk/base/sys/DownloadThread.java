/*
 * Performs one download on its own thread. It derives a file name from the url, shows a
 * notification, and streams a 200 response into a private file, passing progress to the
 * downloader. On any failure it hides the notification and finishes the downloader.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;

import com.brarelix.sdk.base.http.HttpRequestHelper;
import com.brarelix.sdk.base.io.StreamUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 下载apk到应用私有目录（安装程序可读），进度与完成交给ApkDownloader
 */
final class DownloadThread extends Thread {
    private final ApkDownloader downloader;

    DownloadThread(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        // A url without a usable file name gives null and goes straight to the failure path.
        downloader.fileName = ApkDownloader.fileNameFromUrl(downloader.url);
        boolean success = false;
        if (downloader.fileName != null) {
            ApkDownloader.showDownloadNotification(downloader);
            HttpGet get = new HttpGet(downloader.url);
            HttpResponse response = HttpRequestHelper.execute(downloader.context, get);
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                FileOutputStream fos = null;
                InputStream input = null;
                try {
                    // getContentLength returns -1 when the length is unknown, and that value is
                    // passed on as is.
                    downloader.onTotal((int) entity.getContentLength());
                    fos = downloader.context.openFileOutput(downloader.fileName, Context.MODE_WORLD_READABLE);
                    input = entity.getContent();
                    // copyStream's result decides success; an IOException also counts as failure.
                    success = StreamUtils.copyStream(input, fos, downloader);
                } catch (IOException e) {
                    success = false;
                } finally {
                    // Both streams are closed in finally, whether or not the copy worked.
                    StreamUtils.close(input);
                    StreamUtils.close(fos);
                }
            }
            // The request is aborted whenever a file name was found, including for replies other
            // than 200.
            HttpRequestHelper.abortRequest(get);
        }
        // On success this thread returns without finishing the downloader.
        if (!success) {
            downloader.hideNotification();
            downloader.finish();
        }
    }
}
