/*
 * Builds a WebJumpView from a Bundle carrying the page URL, notification id and click-stat URL;
 * with a null bundle the view keeps its defaults, including notification id 0.
 */
package com.brarelix.sdk.notify.view;

import android.content.Context;
import android.os.Bundle;

import com.brarelix.sdk.base.sys.ViewFactory;
import com.brarelix.sdk.base.view.JumpView;

public class JumpViewFactory extends ViewFactory {

    @Override
    public final JumpView createView(Context context, Bundle params) {
        WebJumpView webJumpView = new WebJumpView(context);
        if (params != null) {
            webJumpView.setUrl(params.getString("url"));
            webJumpView.setNotificationId(params.getInt("notificationid"));
            webJumpView.setClickStatUrl(params.getString("clickstaturl"));
        }
        return webJumpView;
    }

}
