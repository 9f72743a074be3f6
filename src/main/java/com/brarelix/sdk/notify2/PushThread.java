/*
 * Runs one push cycle on its own thread. Offline, it does nothing at all. Otherwise it asks
 * takeRequestTurn whether a request is allowed, then fetches and shows the first valid content
 * with its images. Finally it retries the stored report tasks. Request times, receive times and
 * the daily count are all read and written through SendQuota.
 */
package com.brarelix.sdk.notify2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.http.HttpUtil;
import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.base.task.TaskProcessor;
import com.brarelix.sdk.notify.task.TaskDispatcher;
import com.brarelix.sdk.notify.task.TaskStore;
import com.brarelix.sdk.push.quota.SendQuota;
import com.brarelix.sdk.push.request.AdContent;
import com.brarelix.sdk.push.request.PushRequest;
import com.brarelix.sdk.push.request.PushResponse;

/**
 * 一次推送过程：配额允许时请求推送并显示第一条有效内容，然后发送积压的统计任务
 */
final class PushThread extends Thread {

    /** 两次请求之间至少30分钟 */
    private static final long GET_INTERVAL = 30 * 60 * 1000L;
    /** 收到推送后至少2小时才再请求 */
    private static final long RECEIVE_INTERVAL = 2 * 60 * 60 * 1000L;

    /**
     * The application context passed by PushDriver, so the thread holds no activity.
     */
    private final Context context;

    PushThread(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        // 无网络时什么都不发送，积压的任务留到下一次
        if (!NetworkInfoHelper.isNetworkAvailable(context))
            return;
        if (takeRequestTurn(context)) {
            // A failed post gives null data, which is passed to PushResponse.parse as is.
            String data = HttpUtil.postForString(context, PushRequest.getPushUrl(), new PushRequest().buildAdParams(context).toString());
            PushResponse response = PushResponse.parse(context, data);
            // Only the first content that passes isValid is used; later ones are dropped for this
            // cycle.
            AdContent content = response == null ? null : firstValid(response.getContents());
            if (content != null) {
                // Images are fetched on this thread before showing; without the main image, no
                // notification is posted and no quota is used.
                content.setImage(fetchImage(context, content.getAdViewUrl1()));
                // 下载类推送的第二个点击地址是下载界面中的产品图片
                if (content.getAdClickType().equals("2"))
                    content.setSecondImage(fetchImage(context, content.getAdClickUrl2()));
                // The receive time and the view report are recorded only when the notification was
                // actually posted.
                if (content.getImage() != null && NotifyHelper.showNotification(context, content)) {
                    // This starts the two-hour RECEIVE_INTERVAL before the next request.
                    SendQuota.tryRecordReceive(context);
                    TaskDispatcher.dispatch(context, new AdRequest("2", content.getAdViewStatUrl1(), null, 0));
                }
            }
        }
        // 发送积压的统计任务，失败的写回等下一次
        ArrayList tasks = TaskStore.getTasks(context);
        if (tasks != null && tasks.size() > 0) {
            // The common params are built once and shared by every task.
            String params = PushRequest.buildParams(context).toString();
            for (int i = 0; i < tasks.size(); i++)
                TaskProcessor.process(context, (AdRequest) tasks.get(i), params);
            // Saving happens only when there were tasks to process.
            TaskStore.saveTasks(context, tasks);
        }
    }

    /**
     * 距上次请求和上次收到推送都已足够久、且今天显示的条数未到 showLimit 时，记下本次请求时间并返回 true
     */
    private static synchronized boolean takeRequestTurn(Context context) {
        // For example, a last request 20 minutes ago is refused because it is under 30. A last
        // request 40 minutes ago passes when the last receive was 3 hours ago and only 1 of 2
        // allowed pushes was shown today.
        long now = System.currentTimeMillis();
        if (now - SendQuota.getLastGetTime(context) < GET_INTERVAL
                || now - SendQuota.getLastReceiveTime(context) < RECEIVE_INTERVAL
                || SendQuota.getSendCount(context) >= NotifyHelper.showLimit)
            return false;
        // The caller goes ahead only if recording the new request time succeeded; synchronized so
        // two threads cannot both pass the checks before either records.
        return SendQuota.recordGetTime(context);
    }

    private static AdContent firstValid(ArrayList contents) {
        for (int i = 0; i < contents.size(); i++) {
            if (AdContent.isValid((AdContent) contents.get(i)))
                return (AdContent) contents.get(i);
        }
        return null;
    }

    private static Bitmap fetchImage(Context context, String url) {
        byte[] data = HttpUtil.fetchBytes(context, url);
        // decodeByteArray gives null for bytes it cannot decode, the same result as a failed
        // fetch.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

}
