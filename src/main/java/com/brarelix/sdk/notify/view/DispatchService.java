/*
 * Download service whose task hook sends each AdRequest through TaskDispatcher, so it is posted
 * now or queued until a network is available.
 */
package com.brarelix.sdk.notify.view;

import com.brarelix.sdk.base.sys.ApkDownloader;
import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.notify.task.TaskDispatcher;

/**
 * 通知应用文件下载服务
 */
public class DispatchService extends ApkDownloader {

    @Override
    protected final void sendTask(AdRequest request) {
        TaskDispatcher.dispatch(context, request);
    }

}
