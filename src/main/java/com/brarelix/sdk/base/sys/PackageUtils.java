/*
 * Static helpers over the system PackageManager: one checks whether a package is installed, the
 * other starts a package's launch activity. A null context or an empty package name makes both
 * return false.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brarelix.sdk.base.io.CommonUtil;

/**
 * System build-in PackageManager（系统的包管理器）的封装，提供一些总结性操作
 */
public final class PackageUtils {
    /**
     * 查看已经安装的应用包
     *
     * @return true 已经安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && (!CommonUtil.isEmpty(packageName))) {
            try {
                // Success means the package is known to the system; NameNotFoundException means it
                // is not installed.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 启动指定的应用包packageName
     *
     * @return true 启动成功
     */
    public static final boolean launchPackage(Context context, String packageName) {
        if ((context != null) && (!CommonUtil.isEmpty(packageName))) {
            Intent intent = null;
            try {
                // Returns null for a package that has no launcher activity, and that case falls
                // through to false.
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } catch (Exception e) {
                intent = null;
                e.printStackTrace();
            }
            if (intent != null) {
                try {
                    // The context is used as given, so a non-Activity context such as a receiver's
                    // may refuse the start; any exception becomes false.
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
