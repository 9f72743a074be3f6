/*
 * Builds one custom-layout notification for a push AdContent. Layout and view ids are resolved by
 * name at runtime, so the host app must provide ftnotification and its ids. Each notification gets
 * a fresh id from NotificationIds, used both for notify and as the PendingIntent request code. The
 * click extras pick the download factory for click type 2 and a plain url otherwise.
 */
package com.brarelix.sdk.notify2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.sys.FtActivity;
import com.brarelix.sdk.base.sys.NotificationIds;
import com.brarelix.sdk.notify.view.DownloadViewFactory;
import com.brarelix.sdk.notify.view.JumpViewFactory;
import com.brarelix.sdk.push.request.AdContent;

/**
 * 推送通知：按 ftnotification 布局显示一条推送，点击后由 FtActivity 打开网页或下载界面
 */
public final class NotifyHelper {

    /**
     * 每天最多显示的推送条数，推送内容的 pushtime 可改为1到9
     */
    public static int showLimit = 2;

    /**
     * 视图类型3显示整幅图片，其他类型显示图标、标题、内容和时间
     */
    static final boolean showNotification(Context context, AdContent content) {
        // Fetched as Object and checked with instanceof below, so a missing service returns false
        // instead of failing a cast.
        Object service = context.getSystemService(Context.NOTIFICATION_SERVICE);
        int layoutId = CommonUtil.getResourceId(context, "layout", "ftnotification");
        int iconPanelId = CommonUtil.getResourceId(context, "id", "ft_panel_icon");
        int picPanelId = CommonUtil.getResourceId(context, "id", "ft_panel_pic");
        int downPanelId = CommonUtil.getResourceId(context, "id", "ft_panel_down");
        // An id of 0 means the host lacks that layout or view; nothing is shown, and false tells
        // the caller not to count it.
        if (layoutId == 0 || iconPanelId == 0 || picPanelId == 0 || downPanelId == 0 || !(service instanceof NotificationManager))
            return false;
        // The counter advances only after every check has passed, so a rejected call uses up no
        // id.
        int notificationId = NotificationIds.next(context);
        boolean picture = content.getAdViewType().equals("3");
        // The picture notification has no ticker text; other types use the title as ticker.
        Notification notification = new Notification(AppInfo.getNotificationIconId(context),
                picture ? null : content.getAdViewParam1(), System.currentTimeMillis());
        // Only sound is enabled among the defaults; vibration and lights stay off.
        if (AppInfo.isNotificationSoundOn())
            notification.defaults = Notification.DEFAULT_SOUND;
        RemoteViews views = new RemoteViews(AppInfo.getPackageName(context), layoutId);
        // The download panel is always hidden; of the other two, only the one matching the view
        // type stays visible.
        views.setViewVisibility(downPanelId, View.GONE);
        if (picture) {
            views.setViewVisibility(iconPanelId, View.GONE);
            views.setImageViewBitmap(CommonUtil.getResourceId(context, "id", "ft_panel_pic_image"), content.getImage());
        } else {
            views.setViewVisibility(picPanelId, View.GONE);
            views.setImageViewBitmap(CommonUtil.getResourceId(context, "id", "ft_panel_icon_image"), content.getImage());
            views.setTextViewText(CommonUtil.getResourceId(context, "id", "ft_panel_icon_title"), content.getAdViewParam1());
            views.setTextViewText(CommonUtil.getResourceId(context, "id", "ft_panel_icon_content"), content.getAdViewParam2());
            // Shows the posting time, for example 09:05, in the default time zone.
            views.setTextViewText(CommonUtil.getResourceId(context, "id", "ft_panel_icon_time"), new SimpleDateFormat("HH:mm").format(new Date()));
        }
        notification.contentView = views;
        Bundle extras = new Bundle();
        // notificationid and clickstaturl go into every click bundle; the remaining extras depend
        // on the click type.
        extras.putInt("notificationid", notificationId);
        extras.putString("clickstaturl", content.getAdClickStatUrl1());
        // FtActivity uses this factory class to create the view it shows.
        Class factory = JumpViewFactory.class;
        if (content.getAdClickType().equals("2")) {
            // 下载界面：产品图标、名称、类型、大小、介绍、包名、下载地址与产品图片
            factory = DownloadViewFactory.class;
            extras.putParcelable("downicon", content.getImage());
            extras.putString("downtitle", content.getAdViewParam1());
            extras.putString("downtype", content.getAdClickParam1());
            extras.putString("downsize", content.getAdClickParam2());
            extras.putString("downcontent", content.getAdClickParam3());
            extras.putString("downpkgname", content.getAdClickParam4());
            extras.putString("downurl", content.getAdClickUrl1());
            extras.putParcelable("downbitmap", content.getSecondImage());
        } else {
            extras.putString("url", content.getAdClickUrl1());
        }
        // With a new id as request code, each notification gets its own intent; CANCEL_CURRENT
        // replaces any leftover intent with that code.
        notification.contentIntent = PendingIntent.getActivity(context, notificationId,
                FtActivity.getIntentToFtActivity(context, extras, factory, 0), PendingIntent.FLAG_CANCEL_CURRENT);
        ((NotificationManager) service).notify(notificationId, notification);
        // true tells PushThread to record the receive and send the view report.
        return true;
    }

}
