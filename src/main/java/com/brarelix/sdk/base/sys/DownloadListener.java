/*
 * Reports, by package name, whether the installed app could be opened.
 */
package com.brarelix.sdk.base.sys;

/**
 * 安装后启动应用的结果回调
 */
public interface DownloadListener {

    void onOpenSuccess(String packageName);

    void onOpenFailed(String packageName);
}
