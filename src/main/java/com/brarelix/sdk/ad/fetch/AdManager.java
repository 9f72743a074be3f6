/*
 * Keeps the shared state for periodic ad fetching: the registered receivers, the request config
 * built from AdSettings.publisherId, and the times of the last fetch and the last location update.
 * startTimer schedules FetchTimerTask, which starts a FetchThread that reads these fields, so each
 * fetch sees the receivers registered at that moment. stopTimer cancels the schedule and lets the
 * next startTimer build a new one.
 */
package com.brarelix.sdk.ad.fetch;

import android.content.Context;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.model.AdRequest;
import com.brarelix.sdk.ad.view.AdReceiver;
import com.brarelix.sdk.base.io.CommonUtil;

import java.util.LinkedList;
import java.util.Timer;

/**
 * <p>
 * 广告发布，广告获取请求数据管理
 * </p>
 * 
 * 
 */
public class AdManager {

	private static final String TAG = AdManager.class.getSimpleName();

	Context context;

	/**
	 * 广告间隔请求时间,默认15秒
	 */
	private int refreshInterval = 15;

	/**
	 * True while no repeating timer is scheduled; this keeps startTimer from stacking a second
	 * schedule on top of a running one.
	 */
	private boolean timerIdle = true;
	private Timer timer;

	LinkedList adViews;

	AdRequest adConfig;

	/**
	 * 上次请求时间
	 */
	long lastFetchTime;
	/**
	 * FetchThread writes lastFetchTime when each fetch begins, and refreshes the location only
	 * when more than five minutes have passed since lastLocationTime.
	 */
	long lastLocationTime;

	public AdManager(Context context) {
		this.timer = new Timer();
		this.context = context.getApplicationContext();

		adConfig = new AdRequest(AdSettings.publisherId);

	}

	/**
	 * first true marks the first entry, which gets no leading comma.
	 */
	static void appendType(StringBuffer builder, boolean first, String adType) {
		// A null builder or type appends nothing; for example, (true, "2") then (false, "3") yield
		// "2,3".
		if (builder != null && adType != null) {
			if (!first) { // 新加的类型则添加逗号
				builder.append(",");
			}
			builder.append(adType);
		}
	}

	/**
	 * A cancelled java.util.Timer cannot take new tasks, so callers create a fresh Timer after
	 * this.
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	/**
	 * <br>
	 * 功能简述: getPublisherId
	 */
	public final String getPublisherId() {
		return adConfig != null ? adConfig.getPublisherId() : "";
	}

	public final void setPublisherId(String publisherId) {
		if (CommonUtil.isNotEmpty(publisherId)) {
			adConfig.setPublisherId(publisherId);
		}
	}

	/**
	 *
	 * 添加视图
	 * 
	 * @param v
	 */
	public final void registerView(AdReceiver v) {
		if (v != null) {
			if (adViews == null) {
				adViews = new LinkedList();
			}

			// A receiver already owned by a manager is first removed from that manager's list, so
			// it sits in only one list; re-registering with this same manager removes and re-adds
			// it.
			if (v.getAdManager() == null) {
				adViews.add(v);
				v.setAdManager(this);
			} else {
				v.getAdManager().unregisterView(v);
				adViews.add(v);
				v.setAdManager(this);
			}
		}
	}

	public final void resetInterval() {
		refreshInterval = 15;
	}

	public final void unregisterView(AdReceiver v) {
		if (adViews != null && v != null) {
			adViews.remove(v);
		}
	}

	public final void startTimer() {
		// Interval 0 means one immediate fetch on a new Timer, at most once per 15 seconds since
		// the last fetch.
		if (refreshInterval == 0) {
			if (System.currentTimeMillis() - lastFetchTime >= 15 * 1000) {
				try {
					timer = new Timer();
					timer.schedule(new FetchTimerTask(this), 0);
					lastFetchTime = System.currentTimeMillis();
				} catch (Exception ex) {
				}
			}
		} else {
			if (refreshInterval < 15) { // 小于15不理
				refreshInterval = 15;
			}

			if (timerIdle) {
				try {
					// Example with interval 15 and the last fetch 6 s ago: the first run comes
					// after 15000 - 6000 = 9000 ms, then every 15000 ms; if 15 s or more have
					// passed, it starts at once.
					if (System.currentTimeMillis() - lastFetchTime >= (refreshInterval * 1000)) {
						// 立刻请求
						cancelTimer();
						timer = new Timer();
						timer.schedule(new FetchTimerTask(this), 0, refreshInterval * 1000);
						timerIdle = false;
					} else {
						// 需要几秒后才开始请求
						cancelTimer();
						timer = new Timer();
						timer.schedule(new FetchTimerTask(this), refreshInterval * 1000 - (System.currentTimeMillis() - lastFetchTime), refreshInterval * 1000);
						timerIdle = false;
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	public final void stopTimer() {
		try {
			cancelTimer();
			timerIdle = true;
		} catch (Exception ex) {
		}
	}
}
