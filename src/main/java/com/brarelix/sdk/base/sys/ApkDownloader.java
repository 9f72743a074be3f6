/*
 * Runs one APK download-and-install job as a BaseTask. init reads the job's parameters from a
 * Bundle, begin hands this object to a DownloadThread, and the onTotal and onProgress callbacks
 * drive a progress notification built by showDownloadNotification. onComplete hides that
 * notification, registers a PackageAddedReceiver for the expected package, opens the system
 * installer on the file and starts a 120-second Timer. The job ends when the receiver reports the
 * matching package through onOpenSuccess or onOpenFailed, or when DownloadTimeoutTask calls
 * finish; release then unregisters the receiver and stops the timer. Status reports leave as type
 * "2" AdRequests through the subclass's sendTask.
 */
package com.brarelix.sdk.base.sys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.http.ProgressListener;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.task.AdRequest;

import java.io.File;
import java.util.Timer;

/**
 * 下载apk，安装后等待并启动应用，同时更新通知栏并上报状态
 */
public abstract class ApkDownloader extends BaseTask implements ProgressListener, DownloadListener {
    private static final String TAG = ApkDownloader.class.getSimpleName();
    protected Context context;
    /**
     * Set only by init from the "downloadurl" bundle key.
     */
    String url; //下载的文件的URL  HTTP地址
    String title; //通知栏notification 的 标题称呼
    /**
     * Stays null when showDownloadNotification finds a layout resource missing, and
     * updateProgressNotification then does nothing.
     */
    Notification notification;
    /**
     * notificationId
     */
    int notificationId;
    /**
     * 包名，下载文件安装后需要查看包名对应的应用是不是存在
     */
    String packageName;
    /**
     * Created only in onComplete, so release skips unregistering when the download never
     * completed.
     */
    private PackageAddedReceiver receiver;
    /**
     * A notification id passed in by the caller, separate from notificationId; onOpenSuccess and
     * onOpenFailed cancel it through cancelNotification.
     */
    private int downloadNotificationId;
    /**
     * Runs DownloadTimeoutTask 120 seconds after onComplete, so the task ends even if the package
     * never shows up as installed.
     */
    private Timer timer; //超时后还是没启动 不等了

    /**
     * Used as the URL of every status AdRequest built by reportStat.
     */
    private String clickStat;
    /**
     * 文件名称
     */
    String fileName;
    /**
     * 现在进度，带通知view回调更新控件
     */
    private int lastPercent = 0;
    /**
     * Wall-clock time of the last throttled progress check; starting at 0 means the first
     * onProgress call always passes the one-second gate.
     */
    private long lastUpdateTime = 0L;
    /**
     * 总长度
     */
    private int totalLength;
    /**
     * 下载了的大小
     */
    private int downloadedLength;


    /**
     * 由下载URL的最后一段生成本地apk文件名，不是apk时返回null
     */
    static String fileNameFromUrl(String url) {
        if (CommonUtil.isUrl(url)) {
            String[] parts = url.split("/");
            if (parts == null || parts.length == 0) {
                return null;
            }
            String name = ("ftad" + parts[parts.length - 1]).toLowerCase();
            if (name.indexOf('.') != -1 && name.endsWith("apk")) {
                return name;
            }
        }
        return null;
    }

    /**
     * 删除打开PendingIntent的那个通知栏
     */
    private void cancelNotification(int notiId) {
        // Ids of zero or below are ignored, so an absent "downloadnotiid" (getInt defaults to 0)
        // cancels nothing.
        if (notiId > 0) {
            Object obj = this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if ((obj != null) && (obj instanceof NotificationManager)) {
                NotificationManager nm = (NotificationManager) obj;
                nm.cancel(notiId);
            }
        }
    }

    /**
     * 上报类型为2的统计任务
     */
    private void reportStat(int action) {
        // A type "2" request, which TaskProcessor.process sends as a POST to clickStat, with the
        // action code as its parameters.
        AdRequest request = new AdRequest("2", this.clickStat, CommonUtil.getActionCode(action), 0);
        sendTask(request);
    }

    /**
     * 显示带进度条的下载通知
     */
    static void showDownloadNotification(ApkDownloader downloader) {
        Object serviceObj = downloader.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every view is looked up by resource name at run time; if any of the four lookups returns
        // 0, no notification is shown at all.
        int layoutId = CommonUtil.getResourceId(downloader.context, "layout", "ftnotification");
        int iconId = CommonUtil.getResourceId(downloader.context, "id", "ft_panel_icon");
        int picId = CommonUtil.getResourceId(downloader.context, "id", "ft_panel_pic");
        int titleId = CommonUtil.getResourceId(downloader.context, "id", "ft_panel_down_title");
        if (layoutId != 0 && iconId != 0 && picId != 0 && titleId != 0 && serviceObj != null
                && serviceObj instanceof NotificationManager) {
            NotificationManager nm = (NotificationManager) serviceObj;
            // The fresh id is stored on the downloader so hideNotification and
            // updateProgressNotification address the same notification later.
            downloader.notificationId = NotificationIds.next(downloader.context);
            downloader.notification = new Notification(AppInfo.getNotificationIconId(downloader.context),
                    downloader.title, System.currentTimeMillis());
            if (AppInfo.isNotificationSoundOn()) {
                downloader.notification.defaults = Notification.DEFAULT_SOUND;
            }
            // Ongoing, so the user cannot swipe it away while the download runs; hideNotification
            // removes it.
            downloader.notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // The notification id doubles as the PendingIntent request code, and
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with that code.
            downloader.notification.contentIntent = PendingIntent.getService(downloader.context,
                    downloader.notificationId, new Intent(downloader.context, FtService.class), PendingIntent.FLAG_CANCEL_CURRENT);
            RemoteViews views = new RemoteViews(AppInfo.getPackageName(downloader.context), layoutId);
            // The icon and picture slots of the shared layout are hidden, leaving only the title
            // and progress bar visible.
            views.setViewVisibility(iconId, View.GONE);
            views.setViewVisibility(picId, View.GONE);
            views.setTextViewText(titleId, CommonUtil.join("\u6b63\u5728\u4e0b\u8f7d\uff1a", downloader.title));
            downloader.notification.contentView = views;
            nm.notify(downloader.notificationId, downloader.notification);
        }
    }

    /**
     * 取消下载通知
     */
    final void hideNotification() {
        Object serviceObj = this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if ((serviceObj != null) && (serviceObj instanceof NotificationManager)) {
            ((NotificationManager) serviceObj).cancel(this.notificationId);
        }
    }

    /**
     * 更新通知栏notification(带progress的)
     */
    private void updateProgressNotification() {
        int progressId = 0;
        final Object serviceObj = this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up again on every update rather than cached.
        progressId = CommonUtil.getResourceId(this.context, "id", "ft_panel_down_progress");
        if (progressId != 0 && serviceObj != null && (serviceObj instanceof NotificationManager)) {
            NotificationManager nm = (NotificationManager) serviceObj;
            if (this.notification == null) {
                return;
            }
            if (this.notification.contentView == null) {
                return;
            }
            // Clearing defaults keeps the sound set in showDownloadNotification from playing again
            // on each progress refresh.
            this.notification.defaults = 0;
            // While downloaded bytes stay within the known total the bar is determinate; once they
            // exceed it the bar switches to indeterminate.
            if (downloadedLength <= totalLength) {
                this.notification.contentView.setProgressBar(progressId, totalLength, downloadedLength, false);
            } else {
                this.notification.contentView.setProgressBar(progressId, totalLength, downloadedLength, true);
            }
            nm.notify(this.notificationId, this.notification);
        }
    }

    /**
     * 启动下载线程
     */
    @Override
    public final void begin() {
        Log.v(TAG, "start");
        (new DownloadThread(this)).start();
    }

    /**
     * 下载进度变化时，按时间间隔更新通知栏进度
     */
    @Override
    public final void onProgress(int downloadLength) {
        // The byte count is always stored, but the notification is refreshed at most once per
        // second and only when the value in 1/50 steps changes. Example: total 10,000,000,
        // downloaded 3,000,000 gives 3,000,000 × 50 / 10,000,000 = 15; the next refresh waits
        // until the step is no longer 15. The 50L makes the product a long, so a 100 MB file
        // (about 5.2 billion) does not overflow an int.
        this.downloadedLength = downloadLength;
        //最多每秒更新一次通知栏
        if (System.currentTimeMillis() - this.lastUpdateTime > 1000L) {
            this.lastUpdateTime = System.currentTimeMillis();
            if (this.downloadedLength <= this.totalLength) {
                int percent = (int) (downloadLength * 50L / this.totalLength);
                if (percent != this.lastPercent) {
                    this.lastPercent = percent;
                    updateProgressNotification();
                }
            } else {
                int percent = (int) (downloadLength * 50L / this.totalLength);
                if (percent != this.lastPercent) {
                    this.lastPercent = percent;
                    updateProgressNotification();
                }
            }
        }
    }

    /**
     * 从暂存传进来的参数里面,取出对应的参数，进行赋值
     */
    @Override
    public final void init(Context context, Bundle param) {
        // Kept for later notification, receiver and install calls; FtService passes the
        // application context here.
        this.context = context;
        if (param != null) {
            // A null Bundle leaves every field unset.
            this.clickStat = param.getString("downloadclickstat");
            this.title = param.getString("downloadtitle");
            this.url = param.getString("downloadurl");
            this.packageName = param.getString("downloadpkgname");
            this.downloadNotificationId = param.getInt("downloadnotiid");
        }
    }

    /**
     * Subclasses decide how a status request is delivered.
     */
    protected abstract void sendTask(AdRequest request);


    /**
     * 安装后启动应用失败时由PackageAddedReceiver回调
     */
    @Override
    public final void onOpenFailed(String packageName) {
        Log.v(TAG, "openFailed");
        // finish runs only for the package this job waits for; the caller's notification is
        // cancelled in any case.
        if (CommonUtil.isNotEmpty(packageName) && (packageName.equals(this.packageName))) {
            finish();
        }
        cancelNotification(this.downloadNotificationId);
    }

    /**
     * 释放时，需要解绑PackageAddedReceiver成功，同时取消timer任务
     */
    @Override
    public final void release() {
        // The receiver exists only after onComplete, so a job that never completed has nothing to
        // unregister.
        if ((this.context != null) && (this.receiver != null)) {
            this.context.unregisterReceiver(this.receiver);
        }
        if (this.timer != null) {
            this.timer.cancel();
            // purge drops the cancelled DownloadTimeoutTask from the queue; nulling the field
            // makes a second release a no-op for the timer.
            this.timer.purge();
            this.timer = null;
        }
    }

    /**
     * 获取到文件总长度后，进行notification的更新
     */
    @Override
    public final void onTotal(int totalLength) {
        // The total is the denominator for the progress steps in onProgress, so it has to arrive
        // before progress updates are meaningful.
        this.totalLength = totalLength;
        updateProgressNotification();
    }

    /**
     * 安装后启动应用成功时由PackageAddedReceiver回调
     */
    @Override
    public final void onOpenSuccess(String packageName) {
        Log.v(TAG, "openSuccess");
        if (CommonUtil.isNotEmpty(packageName) && packageName.equals(this.packageName)) {
            // Action code 7 marks a successful launch.
            reportStat(7); //上报打开成功
            finish();
        }
        cancelNotification(this.downloadNotificationId);
    }

    /**
     * 下载完成后，注册安装监听并启动安装
     */
    @Override
    public final void onComplete() {
        // Removes the ongoing progress notification before the installer screen comes up.
        hideNotification(); //取消下载通知
        String filesDir = this.context.getFilesDir().getPath(); //下载在应用私有目录，别的应用改不了
        // The path is the app's files directory joined with fileName, so the download is expected
        // to be stored there under that name.
        String filePath = CommonUtil.join(filesDir, File.separator, this.fileName);
        // The receiver is registered before the installer starts so a PACKAGE_ADDED broadcast
        // cannot arrive before anyone listens.
        this.receiver = new PackageAddedReceiver();
        //设置等待包名
        this.receiver.addPendingPackage(this.packageName);
        this.receiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        // PACKAGE_ADDED broadcasts carry a "package:" data URI, so the filter needs the "package"
        // scheme or it matches nothing.
        this.context.registerReceiver(this.receiver, intentFilter);

        Context installContext = this.context;
        if ((installContext != null) && (!CommonUtil.isEmpty(filePath))) { //開始安装的intent
            Uri uri = Uri.fromFile(new File(filePath));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Required because the context may not be an Activity (FtService passes the
            // application context).
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installContext.startActivity(intent);
        }

        // Started after the installer is launched, so the 120-second window counts from the
        // install prompt.
        this.timer = new Timer();
        this.timer.schedule(new DownloadTimeoutTask(this), 120000L);
        // Reported right after the installer is launched.
        reportStat(8);
    }
}
