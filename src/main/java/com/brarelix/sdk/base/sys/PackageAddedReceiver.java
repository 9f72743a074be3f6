/*
 * Waits for specific packages to be installed. addPendingPackage records the names, and onReceive
 * matches each PACKAGE_ADDED broadcast against them. On a match it tries to launch the package
 * through PackageUtils and reports the result to the DownloadListener. Each name is removed after
 * its first match, so it is reported only once.
 */
package com.brarelix.sdk.base.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarelix.sdk.base.io.CommonUtil;

import java.util.ArrayList;

/**
 * 监听应用安装广播，等待中的包安装后启动它并回调结果
 */
public final class PackageAddedReceiver extends BroadcastReceiver {
    //启动结果回调
    private DownloadListener listener;
    //等待安装的包名
    private final ArrayList pendingPackages = new ArrayList(5);

    /**
     * Without a listener, matches still launch the package and leave the list, but nothing is
     * reported.
     */
    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Duplicates and null are stored as given; null entries are skipped while matching.
     */
    public final void addPendingPackage(String packageName) {
        pendingPackages.add(packageName);
    }

    /**
     * 接收一个package add的广播，同时获取广播中的包名，如果这个包名是当前pending的包名，就启动他们
     */
    @Override
    public final void onReceive(android.content.Context context, Intent intent) {
        // The receiver is registered only for PACKAGE_ADDED, and the check below repeats that
        // rule.
        String action = intent.getAction();
        if (action.equals("android.intent.action.PACKAGE_ADDED")) {
            String dataString = intent.getDataString();
            // A PACKAGE_ADDED data string has the form "package:<name>", so anything of 8
            // characters or fewer holds no name.
            if (CommonUtil.isNotEmpty(dataString) && (dataString.length() > 8)) {
                // Skips the 8-character "package:" prefix. Example: "package:com.example.app"
                // gives "com.example.app".
                String pkgName = dataString.substring(8);
                if (CommonUtil.isNotEmpty(pkgName)) {
                    for (int i = 0; i < this.pendingPackages.size(); i++) {
                        String pendingName = (String) this.pendingPackages.get(i);
                        if (CommonUtil.isNotEmpty(pendingName)) {
                            if (pkgName.equals(pendingName)) {
                                // The listener hears success only if a launch intent existed and
                                // startActivity did not throw.
                                if (PackageUtils.launchPackage(context, pkgName)) {
                                    if (this.listener != null) {
                                        this.listener.onOpenSuccess(pendingName);
                                    }
                                } else if (this.listener != null) {
                                    this.listener.onOpenFailed(pendingName);
                                }
                                // Removing the entry means a later reinstall of the same package
                                // is not reported again.
                                this.pendingPackages.remove(i);
                                // Pushes the index past the end to leave the loop after the first
                                // match, so a duplicate pending name stays for a later broadcast.
                                i = this.pendingPackages.size() + 10;
                            }
                        }
                    }
                }
            }
        }
    }
}
