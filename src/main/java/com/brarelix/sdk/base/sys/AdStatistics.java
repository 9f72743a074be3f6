package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarelix.sdk.base.io.CommonUtil;

/**
 * 用户确认后拨打广告中的电话
 */
public final class AdStatistics {

    public static final void placeCall(Context context, String phoneNumber) {
        if (context != null && CommonUtil.isNotEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(CommonUtil.join("tel:", phoneNumber.replaceFirst("^tel:(//)?", ""))));
            // NEW_TASK lets a non-activity context start the call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
