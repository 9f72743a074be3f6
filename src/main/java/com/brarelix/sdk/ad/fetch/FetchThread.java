/*
 * Runs one ad fetch cycle on its own thread. It gathers the ad types that registered receivers
 * accept, plus full-screen and interstitial types from AdSettings, into a comma-separated type
 * string on the shared request config. If that string is non-empty, it checks permissions, network
 * and publisher id, then posts the request and loads the images. Each returned content goes to
 * storage, the preload queue or matching receivers; on failure, the status goes to every receiver.
 * Pending tasks are then sent in order and handed back to storage, and the last location is
 * refreshed at most every five minutes.
 */
package com.brarelix.sdk.ad.fetch;

import android.Manifest;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.model.AdRequest;
import com.brarelix.sdk.ad.model.AdResponse;
import com.brarelix.sdk.ad.model.AdStatus;
import com.brarelix.sdk.ad.task.TaskStorage;
import com.brarelix.sdk.ad.view.AdPreloadTask;
import com.brarelix.sdk.ad.view.AdReceiver;
import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.device.LocationUtil;
import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.http.HttpUtil;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.task.TaskProcessor;

import java.util.ArrayList;

/**
 *
 * 获取广告
 *
 */
final class FetchThread extends Thread {

    /**
     * Shared with the timer and other fetch threads; its fields are read and written here without
     * locking.
     */
    private AdManager manager;

    FetchThread(AdManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * lastFetchTime is set at the start, so startTimer measures its delay from when a fetch began,
     * not when it ended.
     */
    @Override
    public final void run() {
        //更新最后的请求时间
        manager.lastFetchTime = System.currentTimeMillis();

        //获取广告类型
        boolean canReceiveText = false;
        boolean canReceiveImage = false;
        boolean canReceiveHTML5 = false;
        boolean canReceiveVideo = false;
        boolean canReceiveAppWall = false;
        boolean canReceiveTaskWall = false;
        boolean canReceiveWidget = false;
        boolean canReceiveFullScreen = false;

        // 遍历，针对注册过的ad view
        if (manager.adViews != null) {
            // Only receivers whose canReceiveAd is true add their types; unknown type strings are
            // ignored.
            for (int i = 0; i < manager.adViews.size(); i++) {
                AdReceiver receiver = (AdReceiver) manager.adViews.get(i);
                if (receiver != null && receiver.canReceiveAd()) {
                    String[] types = receiver.getCanReceiveAdType();
                    if (types != null) {
                        for (int j = 0; j < types.length; j++) {
                            String type = types[j];
                            if (type != null) {
                                if (type.equals("2")) {
                                    canReceiveText = true;
                                } else if (type.equals("3")) {
                                    canReceiveImage = true;
                                } else if (type.equals("6.3") || type.equals("6.2")) {
                                    // Subtypes collapse to a base request type: "6.2" or "6.3"
                                    // asks for "6", and "8", "8.2" or "8.3" asks for "8".
                                    canReceiveHTML5 = true;
                                } else if (type.equals("8") || type.equals("8.2") || type.equals("8.3")) {
                                    canReceiveAppWall = true;
                                } else if (type.equals("9")) {
                                    canReceiveTaskWall = true;
                                } else if (type.equals("7")) {
                                    canReceiveVideo = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 检查开屏是否要请求,已存储5个及以上开屏广告时不再请求
        canReceiveFullScreen = AdSettings.fullScreen && !AdSettings.ad_showing && AdStartStore.count(manager.context) < 5;

        // 检测插屏
        canReceiveWidget = AdSettings.autoPlay && AdPreloadTask.canReceiveWidget();

        // 初始化广告类型字符

        //first=true时不加逗号
        StringBuffer builder = new StringBuffer();

        // Types are appended in the fixed order 2,3,4,5,6,7,8,9, whatever order receivers list
        // them; for example, text, video and full-screen give "2,4,7".
        boolean first = true;
        if (canReceiveText) {
            AdManager.appendType(builder, first, "2");
            first = false;
        }
        if (canReceiveImage) {
            AdManager.appendType(builder, first, "3");
            first = false;
        }
        if (canReceiveFullScreen) {
            AdManager.appendType(builder, first, "4");
            first = false;
        }
        if (canReceiveWidget) {
            AdManager.appendType(builder, first, "5");
            first = false;
        }
        if (canReceiveHTML5) {
            AdManager.appendType(builder, first, "6");
            first = false;
        }
        if (canReceiveVideo) {
            AdManager.appendType(builder, first, "7");
            first = false;
        }
        if (canReceiveAppWall) {
            AdManager.appendType(builder, first, "8");
            first = false;
        }
        if (canReceiveTaskWall) {
            AdManager.appendType(builder, first, "9");
        }

        // Overwrites the type on the shared config each cycle, so a cycle with no accepting
        // receivers clears it.
        manager.adConfig.setAdType(builder.toString());

        //获得本地广告任务,任务向后台异步发送点击
        ArrayList tasks = TaskStorage.loadTasks(manager.context);

        // Tasks were read from storage before the request, so they are sent even when no ad is
        // requested; response stays null and result stays success unless a step below changes
        // them.
        AdResponse response = null;
        AdStatus result = AdStatus.success;

        // An empty type string skips the request and any success or failure callback; the tasks
        // and location steps below still run.
        if (CommonUtil.isNotEmpty(manager.adConfig.getAdType())) {
            //http data
            String data = null;


            //check ------------------------------------------------------

            // 检测权限：INTERNET
            if (!CommonUtil.hasPermission(manager.context, Manifest.permission.INTERNET)) {
                // The checks run in this order, and only the first failure is reported.
                result = AdStatus.no_internet_permission;
            }
            // 检测权限：ACCESS_NETWORK_STATE
            else if (!CommonUtil.hasPermission(manager.context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                result = AdStatus.no_network_state_permission;
            }
            // 检测权限：IsNetworkAvailable
            else if (!NetworkInfoHelper.isNetworkAvailable(manager.context)) {
                result = AdStatus.net_not_aviliable;
            }
            //检测是否存在publisherid
            else if (CommonUtil.isEmpty(manager.adConfig.getPublisherId())) {
                result = AdStatus.not_set_publisherid;
            }
            //step2. 获取广告数据----------------------------------------------------------
            else {

                //拼接参数
                if (manager.context != null) {
                    // A null context, an invalid url or empty params leave data null, which
                    // becomes no_ad_fill.
                    String url = AdRequest.getRequestUrl();
                    String params = manager.adConfig.buildAdParams(manager.context).toString();
                    if (CommonUtil.isUrl(url) && CommonUtil.isNotEmpty(params)) {
                        data = HttpUtil.postForString(manager.context, url, params);
                    }
                }

                //获得解析内容,填充本地图片
                if (data != null) {
                    // A null parse result is a content error, while a parsed response with no
                    // contents is no_ad_fill; images load here, on this thread, before any
                    // receiver sees the contents.
                    response = AdResponse.parse(manager.context, data);
                  //加载广告内容数据
                    if (null == response) {
                        result = AdStatus.ad_content_error;
                    } else if (response.getContentCount() > 0) {
                        new AdImageLoader(response.getContents()).loadBitmaps(manager.context);
                    } else {
                        result = AdStatus.no_ad_fill;
                    }
                } else {
                    result = AdStatus.no_ad_fill;
                }
            }


            //分发广告------------------------------------------------------

            if (result == AdStatus.success) {
                if (response != null && response.getContentCount() > 0) {
                    for (int i = 0; i < response.getContentCount(); i++) {
                        AdContent content = response.getContent(i);
                        if (content != null) {
                            if (CommonUtil.isNotEmpty(content.getAdViewType())) {
                                // Type "4" with both view params is a full-screen ad saved to
                                // AdStartStore; type "4" missing a param, or type "5", goes to the
                                // preload queue; any other type goes to each receiver listing
                                // exactly that type string, without checking canReceiveAd.
                                String type = content.getAdViewType();
                                //全屏广告
                                if (type.equals("4") && CommonUtil.isNotEmpty(content.getAdViewParam1())
                                        && CommonUtil.isNotEmpty(content.getAdViewParam2())) {
                                    // 单纯启动存储
                                    boolean success = AdStartStore.add(manager.context, content);
                                    if (!AdSettings.ad_showing && success) {
                                        // After the first successful store, later cycles stop
                                        // requesting type "4" while this flag stays true.
                                        AdSettings.ad_showing = true;

                                    }
                                }
                                //插屏广告
                                else if (type.equals("4") || type.equals("5")) {
                                    AdPreloadTask.addPendingAd(content);
                                }
                                //其他普通的广告
                                else {
                                    if (manager.adViews != null) {
                                        for (int j = 0; j < manager.adViews.size(); j++) {
                                            AdReceiver receiver = (AdReceiver) manager.adViews.get(j);
                                            if (receiver != null) {
                                                String[] types = receiver.getCanReceiveAdType();
                                                if (types != null) {
                                                    for (int k = 0; k < types.length; k++) {
                                                        String s = types[k];
                                                        // Matching is exact: a receiver listing "6.2" gets
                                                        // only contents typed "6.2", not "6", and one
                                                        // listing a type twice receives the content twice.
                                                        if (s != null && s.equals(type)) {
                                                            receiver.receiveAdContent(content);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //分发广告失败------------------------------------------------------
            else {
                // Every registered receiver gets the failure status, including those that did not
                // ask for an ad.
                if (manager.adViews != null) {
                    for (int i = 0; i < manager.adViews.size(); i++) {
                        AdReceiver receiver = (AdReceiver) manager.adViews.get(i);
                        if (receiver != null) {
                            receiver.receiveAdContentFailed(result);
                        }
                    }
                }
            }
        }

        //加入所有任务(后台post可展示)

        if (response != null && response.getTasks() != null && response.getTasks().size() > 0) {
            // Tasks from the response are appended after the stored ones.
            if (tasks == null) {
                tasks = new ArrayList();
            }
            tasks.addAll(response.getTasks());
        }

        // 顺序发送后台任务
        if (tasks != null && tasks.size() > 0) {
            // Each task is sent with request params built fresh for it; the whole list, including
            // tasks from the response, is then passed to saveTasks.
            for (int i = 0; i < tasks.size(); i++) {
                com.brarelix.sdk.base.task.AdRequest task = (com.brarelix.sdk.base.task.AdRequest) tasks.get(i);
                TaskProcessor.process(manager.context, task, manager.adConfig.buildAdParams(manager.context).toString());
            }

            // 如果本地有任务，将失败的任务继续存储
            TaskStorage.saveTasks(manager.context, tasks);
        }

        // 启动后每隔5分钟以上更新一次位置
        if (AppInfo.isStarted()) {
            // Runs only when AppInfo reports started; a cycle 4 minutes after the last update
            // skips this, while one at 6 minutes refreshes the location and resets the clock.
            if (System.currentTimeMillis() - manager.lastLocationTime > 5 * 60 * 1000) {
                manager.lastLocationTime = System.currentTimeMillis();
                LocationUtil.fetchLastLocation(manager.context);
            }
        }
    }

}
