/*
 * Parses the push server's JSON reply into a list of AdContent objects. parse returns null for
 * null or malformed text. Otherwise it returns a PushResponse, even when "ftad" is missing, and
 * contents then stays an empty list. From "ftad" it may set AppInfo.sdkTag, saves the user id, and
 * hands the object to parseBody. parseBody fills contents from the "adcontents"/"adcontent" array
 * through AdContent.parse.
 */
package com.brarelix.sdk.push.request;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.task.AdRequest;

public class PushResponse {
	
	private static final String TAG = PushResponse.class.getSimpleName();
	
	private ArrayList contents = new ArrayList();
	
	public static final PushResponse parse(Context context, String jsonString) {
		PushResponse ads = null;
		if (jsonString != null) {
			JSONObject responseObject;
			try {
				responseObject = new JSONObject(jsonString);
			} catch (JSONException e) {
				// A malformed body returns null rather than an empty response.
				return ads;
			}
			ads = new PushResponse();
			JSONObject ftadObject = responseObject.optJSONObject("ftad");
			if (ftadObject != null) {
				// A session id is taken only while sdkTag is empty, so the first response's value
				// is kept for later ones.
				if (! CommonUtil.isNotEmpty(AppInfo.sdkTag))
					AppInfo.sdkTag = ftadObject.optString("sessionid");
				AppInfo.saveFtadUserId(context, ftadObject.optString("ftaduserid"));
				parseBody(ads, ftadObject);
			}
		}
		return ads;
	}
	
	private static final PushResponse parseBody(PushResponse ads, JSONObject adsObject) {
		if (ads == null || adsObject == null)
			return null;

		// Task entries need both tasktype and taskurl to become an AdRequest; incomplete ones are
		// skipped.
		JSONObject tasksObject = adsObject.optJSONObject("tasks");
		if (tasksObject != null) {
			JSONArray taskArray = tasksObject.optJSONArray("task");
			if (taskArray != null) {
				ArrayList tasks = new ArrayList();
				for (int i = 0; i < taskArray.length(); i++) {
					JSONObject taskObject = (JSONObject) taskArray.opt(i);
					if (taskObject != null) {
						String taskType = (String) taskObject.opt("tasktype");
						String taskUrl = (String) taskObject.opt("taskurl");
						if (taskType != null && taskUrl != null) {
							AdRequest task = new AdRequest(taskType, taskUrl, null, 0);
							tasks.add(task);
						}
					}
				}
			}
		}
		
		JSONObject adcontentsObject = adsObject.optJSONObject("adcontents");
		if (adcontentsObject != null) {
			JSONArray adcontentArray = adcontentsObject.optJSONArray("adcontent");
			if (adcontentArray != null) {
				ArrayList contents = new ArrayList();
				for (int i = 0; i < adcontentArray.length(); i++) {
					JSONObject adcontentObject = adcontentArray.optJSONObject(i);
					// optJSONObject gives null for a non-object element, AdContent.parse then
					// returns null, and the entry is dropped.
					AdContent content = AdContent.parse(adcontentObject);
					if (content != null)
						contents.add(content);
				}
				// contents is replaced only when the array exists; otherwise the empty list from
				// construction remains.
				ads.contents = contents;
			}
		}
		return ads;
	}
	
	/**
	 * Returns the live list, so callers see and share the same instance.
	 */
	public final ArrayList getContents() {
		return contents;
	}
}
