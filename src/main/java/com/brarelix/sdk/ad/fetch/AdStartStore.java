/*
 * Persists records of full-screen ads as a JSON array string in preferences under
 * "fullscreenconfig". add reads the stored array back into AdTrackRecord objects and skips the ad
 * when a record already has its title. Otherwise it appends a record and rewrites the whole array.
 * count reports how many entries are stored, which FetchThread uses to stop requesting full-screen
 * ads at five.
 */
package com.brarelix.sdk.ad.fetch;

import android.content.Context;

import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.model.AdTrackRecord;
import com.brarelix.sdk.base.prefs.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**全屏广告
 * 
 *
 */
public class AdStartStore {

	private static final String TAG = AdStartStore.class.getSimpleName();

	/**
	 * Returns 0 when nothing is stored or the text fails to parse.
	 */
	public static final int count(Context context) {
		int ret = 0;
		JSONArray array = load(context);
		if (array != null) {
			ret = array.length();
		}
		return ret;
	}

	/**
	 * Returns true when the ad is now stored, including when a record with the same title was
	 * already there; returns false for a null ad or a failed save.
	 */
	public static final boolean add(Context context, AdContent ad) {
		boolean success = false;
		if (ad != null) {
			JSONArray array = load(context);
			ArrayList list = null;
			boolean exist = false;
			if (array != null && array.length() != 0) {

				list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.optJSONObject(i);
					AdTrackRecord up = null;
					if (json != null) {
						String name = null;
						String url = null;
						String reportUrl = null;
						String showtime = null;
						String endtime = null;
						long lasttime = 0;
						// org.json optString gives an empty string, not null, for a missing key,
						// so every non-null object in the array becomes a record.
						name = json.optString("name");
						url = json.optString("url");
						reportUrl = json.optString("reporturl");
						showtime = json.optString("showtime");
						endtime = json.optString("endtime");
						lasttime = json.optLong("lasttime");
						if (name != null && url != null && reportUrl != null && endtime != null
								) {
							up = new AdTrackRecord();
							up.name = name;
							up.url = url;
							up.reportUrl = reportUrl;
							up.showTime = showtime;
							up.endTime = endtime;
							up.lastTime = lasttime;
						}
					}

					if (up != null) {
						list.add(up);
					}
				}
			}

			// 看看是否包括这个即将排期的广告
			if (list != null && list.size() > 0) {
				// Titles decide duplicates: with records titled A and B stored, a new ad titled C
				// saves three records, while a new ad titled A saves nothing.
				for (int i = 0; i < list.size(); i++) {
					AdTrackRecord up = (AdTrackRecord) list.get(i);
					String name = up.name;
					String title = ad.getTitle();
					if (name != null && title != null && name.equals(title)) {
						exist = true;
					}
				}
				if (!exist) {
					AdTrackRecord up = new AdTrackRecord();
					up.name = ad.getTitle();
					up.url = ad.getAdViewUrl1();
					up.reportUrl = ad.getAdClickUrl1();
					// showTime comes from the second view param and endTime from the first;
					// lastTime keeps its default for new records.
					up.showTime = ad.getAdViewParam2();
					up.endTime = ad.getAdViewParam1();
					list.add(up);

					success = save(context, list);
				} else {
					success = true;
				}
			} else {
				// Reached when nothing is stored, the stored text failed to parse, or no entry
				// yielded a record; the saved array then holds only this ad and replaces what was
				// there.
				AdTrackRecord up = new AdTrackRecord();
				up.name = ad.getTitle();
				up.url = ad.getAdViewUrl1();
				up.reportUrl = ad.getAdClickUrl1();
				up.showTime = ad.getAdViewParam2();
				up.endTime = ad.getAdViewParam1();
				if (list == null) {
					list = new ArrayList();
				}
				list.add(up);
				success = save(context, list);
			}
		}
		return success;
	}

	/**
	 * Null records are dropped; the return value is PrefsUtils.putString's result.
	 */
	private static final boolean save(Context context, ArrayList list) {
		boolean success = false;
		if (list != null) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				AdTrackRecord up = (AdTrackRecord) list.get(i);
				if (up != null) {
					array.put(up.toJson());
				}
			}

			success = PrefsUtils.putString(context, "fullscreenconfig", array.toString());
		}
		return success;
	}

	/**
	 * Returns null for missing or unparsable text; a parse error is only printed.
	 */
	private static final JSONArray load(Context context) {
		JSONArray array = null;
		String saved = PrefsUtils.getString(context, "fullscreenconfig");
		if (saved != null) {
			try {
				array = new JSONArray(saved);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}
}
