/*
 * Timer task that ends an ApkDownloader by calling its finish when the install wait in onComplete
 * times out.
 */
package com.brarelix.sdk.base.sys;

import java.util.TimerTask;

/**
 * 等待超时后,结束任务
 */
final class DownloadTimeoutTask extends TimerTask {
    private ApkDownloader owner;

    DownloadTimeoutTask(ApkDownloader downloader) {
        this.owner = downloader;
    }

    @Override
    public final void run() {
        this.owner.finish();
    }
}
