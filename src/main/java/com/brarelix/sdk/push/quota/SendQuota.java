/*
 * Counts pushes per day through PrefsUtils and stores the times of the last fetch and last
 * receipt. The day string from CommonUtil.getToday sits under "todatsenddate" and the count under
 * "todaysendnum". getSendCount reports 0 once the stored day differs from today, so the count
 * restarts daily without an explicit clear. Every method is static synchronized on the class, so a
 * read-increment-write in bumpSendCount never interleaves with another call here.
 */
package com.brarelix.sdk.push.quota;

import android.content.Context;

import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.prefs.PrefsUtils;

public final class SendQuota {
	
	public static final synchronized int getSendCount(Context context) {
		// Keys are used exactly as spelled, so any other reader must match them.
		String sendDate = PrefsUtils.getString(context, "todatsenddate");
		if (sendDate != null) {
			String today = CommonUtil.getToday();
			if (today != null) {
				if (sendDate.equals(today))
					return PrefsUtils.getInt(context, "todaysendnum");
			}
		}
		return 0;
	}
	
	public static final synchronized long getLastGetTime(Context context) {
		return PrefsUtils.getLong(context, "lastgettime");
	}
	
	public static final synchronized boolean recordGetTime(Context context) {
		return PrefsUtils.putLong(context, "lastgettime", System.currentTimeMillis());
	}
	
	public static final synchronized long getLastReceiveTime(Context context) {
		return PrefsUtils.getLong(context, "lastreceivetime");
	}
	
	public static final synchronized boolean tryRecordReceive(Context context) {
		// The receive time is stamped only if bumping the count succeeded; otherwise false is
		// returned and the old time stays.
		if (bumpSendCount(context))
			return PrefsUtils.putLong(context, "lastreceivetime", System.currentTimeMillis());
		return false;
	}
	
	private static final synchronized boolean bumpSendCount(Context context) {
		if (context != null) {
			String sendDate = PrefsUtils.getString(context, "todatsenddate");
			if (sendDate == null) {
				String today = CommonUtil.getToday();
				if (today == null)
					return false;
				// First recorded day: the date is stored, then the count is set to 1. The && skips
				// the count write if the date write fails.
				return PrefsUtils.putString(context, "todatsenddate", today) && PrefsUtils.putInt(context, "todaysendnum", 1);
			} else {
				String today = CommonUtil.getToday();
				if (today == null)
					return false;
				if (sendDate.equals(today)) {
					// Same day: the stored count goes up by one, e.g. 3 becomes 4.
					return PrefsUtils.putInt(context, "todaysendnum", PrefsUtils.getInt(context, "todaysendnum") + 1);
				} else {
					// A new day replaces the stored date and restarts the count at 1.
					return PrefsUtils.putString(context, "todatsenddate", today) && PrefsUtils.putInt(context, "todaysendnum", 1);
				}
			}
		}
		return false;
	}
}
