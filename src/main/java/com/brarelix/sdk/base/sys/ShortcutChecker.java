/*
 * Checks the stock launcher databases for a home-screen shortcut with a given title. It reads the
 * favorites table of the content provider for two launcher authorities, first launcher and then
 * launcher2, and stops at the first hit.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brarelix.sdk.base.io.CommonUtil;

/**
 * 检查系统中的桌面快捷方式的
 */
public final class ShortcutChecker {
    /**
     * 在name的provider中，是否有存放title为title的记录？
     * @param context 上下文
     * @param name 给定provider的authority
     * @param title 给定title
     * @return true 有这个记录
     */
    private static final boolean queryShortcut(Context context, String name, String title) {
        // Without the launcher READ_SETTINGS permission the query is skipped and the answer is
        // false.
        if (CommonUtil.hasPermission(context, "com.android.launcher.permission.READ_SETTINGS")) {
            Uri uri = Uri.parse("content://" + name + "/favorites?notify=true"); //这里写死了 favorites
            // Passing the title as a selection argument binds it as a value, so quotes in the
            // title are not read as SQL.
            Cursor cursor = context.getContentResolver().query(uri, null, "title=?", new String[]{title}, null);
            if (cursor != null) {
                // Any matching row counts; the cursor is closed on both branches.
                if (cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        }
        return false;
    }


    /**
     * 系统中的桌面快捷方式中，是否存在title为title的（应用）
     * @param context 上下文用于查询 ContentProvider
     * @param title 给定title查询
     */
    public static final boolean hasShortcut(Context context,String title) {
        // The second authority is queried only when the first finds nothing.
        return queryShortcut(context, "com.android.launcher.settings", title) ||
                queryShortcut(context, "com.android.launcher2.settings", title);
    }
}
