/*
 * Holds one tracked ad display; toJson writes each field under a lowercase key, with lastTime as a
 * number. A null string field leaves its key out, since JSONObject.put removes a key when given
 * null.
 */
package com.brarelix.sdk.ad.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTrackRecord {
	public String name;
	public String url;
	public String reportUrl;
	public String showTime;
	public String endTime;
	public long lastTime;

	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("name", name);
			json.put("url", url);
			json.put("reporturl", reportUrl);
			json.put("showtime", showTime);
			json.put("endtime", endTime);
			json.put("lasttime", lastTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
