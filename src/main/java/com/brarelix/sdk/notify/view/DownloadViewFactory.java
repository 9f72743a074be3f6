/*
 * Builds a DownloadView from a Bundle: each down* key feeds one setter, then onPrepare copies the
 * values into the views. A null bundle yields a view with empty product fields, still prepared.
 */
package com.brarelix.sdk.notify.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.brarelix.sdk.base.sys.ViewFactory;
import com.brarelix.sdk.base.view.JumpView;

public class DownloadViewFactory extends ViewFactory {

    @Override
    public final JumpView createView(Context context, Bundle params) {
        DownloadView downloadView = new DownloadView(context);
        if (params != null) {
            // Missing keys fall back to Bundle defaults: 0 for the notification id and null for
            // strings and bitmaps, so a missing downtype shows as 类型：null.
            downloadView.setNotificationId(params.getInt("notificationid"));
            downloadView.setIcon((Bitmap) params.getParcelable("downicon"));
            downloadView.setTitle(params.getString("downtitle"));
            downloadView.setType(params.getString("downtype"));
            downloadView.setSize(params.getString("downsize"));
            downloadView.setContent(params.getString("downcontent"));
            downloadView.setPkgName(params.getString("downpkgname"));
            downloadView.setUrl(params.getString("downurl"));
            downloadView.setClickStatUrl(params.getString("clickstaturl"));
            downloadView.setBitmap((Bitmap) params.getParcelable("downbitmap"));
        }
        // Called after every setter so that the views built by initView show the values just set;
        // it also runs when the bundle is null.
        downloadView.onPrepare();
        return downloadView;
    }

}
