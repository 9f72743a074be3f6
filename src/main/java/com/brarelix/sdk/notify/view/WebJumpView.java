/*
 * Full-screen web page opened from a notification. initView places a BrowserView and registers
 * this view as its close and page listener. onShow loads the URL and cancels the matching
 * notification. The first finished page load reports action code 1 through TaskDispatcher, and a
 * close request from the browser dismisses the view through the listener.
 */
package com.brarelix.sdk.notify.view;

import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.base.view.BrowserPageListener;
import com.brarelix.sdk.base.view.BrowserView;
import com.brarelix.sdk.base.view.CloseListener;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.notify.task.TaskDispatcher;

public final class WebJumpView extends JumpView implements CloseListener, BrowserPageListener {

    /**
     * Created in initView; onShow skips loading the page while it is null.
     */
    private BrowserView webView;
    private String url;
    private String clickStatUrl;
    private int notificationId;
    private boolean statPending = true; // 是否尚未上报点击统计

    public WebJumpView(Context context) {
        super(context);
    }

    /**
     * 显示时加载页面，并取消对应的通知
     */
    @Override
    protected final void onShow() {
        super.onShow();
        if (webView != null)
            webView.loadUrl(url);
        //取消通知栏中的通知
        Object manager = getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The default id 0 also passes this check, so a view created without an id cancels
        // notification 0; a negative id skips cancelling.
        if (manager != null && manager instanceof NotificationManager && notificationId >= 0)
            ((NotificationManager) manager).cancel(notificationId);
    }

    /**
     * 设置通知id
     *
     * @param id 通知id
     */
    public final void setNotificationId(int id) {
        this.notificationId = id;
    }

    @Override
    protected final void initView(Context context) {
        webView = new BrowserView(context);
        webView.setCloseListener(this);
        webView.setPageListener(this);
        addView(webView, LayoutUtils.matchMatchParams);
    }

    @Override
    public final void onClose() {
        // BrowserView calls this as its close listener; when no listener is set, the close request
        // does nothing.
        if (listener != null)
            listener.onJumpViewDismiss(this);
    }

    /**
     * 是否是全屏视图
     *
     * @return true表示全屏，false表示非全屏
     */
    @Override
    protected final boolean isFullScreen() {
        return true;
    }

    /**
     * 页面加载进度
     *
     * @param view        视图
     * @param newProgress 进度值
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * 页面开始加载
     *
     * @param view  视图
     * @param url   url路径
     */
    @Override
    public final void onPageStarted(WebView view, String url) {
    }

    /**
     * 设置url
     *
     * @param url url路径
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * 页面加载完成时触发
     *
     * @param view 视图
     * @param url  url路径
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // statPending is cleared first, so only the first finished page of this view reports
        // action code 1. Later loads in the same view, such as followed links or redirects, send
        // nothing.
        if (statPending) {
            statPending = false;
            AdRequest task = new AdRequest("2",
                    clickStatUrl,
                    CommonUtil.getActionCode(1),
                    0);
            TaskDispatcher.dispatch(getContext(), task);
        }
    }

    /**
     * 设置点击上报url
     *
     * @param clickStatUrl 点击上报url
     */
    public final void setClickStatUrl(String clickStatUrl) {
        this.clickStatUrl = clickStatUrl;
    }

}
