/*
 * Turns an ad server reply body into report tasks, ad entries and a display interval. parse reads
 * the body as JSON, needs a "ftad" object, and writes session and user data into AppInfo before
 * fillFromJson fills the lists. A null body, invalid JSON or a missing "ftad" object gives a null
 * response.
 */
package com.brarelix.sdk.ad.model;

import android.content.Context;

import java.util.ArrayList;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.io.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * AdResponse Entity.
 */
public class AdResponse {
	private static final String TAG = AdResponse.class.getSimpleName();
	
	/**
	 * Raw lists: tasks holds base.task.AdRequest objects, not the model AdRequest, and contents
	 * holds AdContent. Each stays null when its section is absent.
	 */
	private ArrayList tasks;
	private ArrayList contents;
	/**
	 * Default and lower bound of the interval; fillFromJson raises smaller values to 5.
	 */
	private int interval = 5;

	AdResponse() {
		interval = 5;
	}

	/** 
	 * Parse the response string.
	 * 
	 * @param body	Http response body string
	 */
	public static final AdResponse parse(Context context, String body) {
		AdResponse response = null;
		if(body != null) {
			AdResponse parsed = new AdResponse();

			JSONObject json = null;
			try {
				json = new JSONObject(body);
			} catch (JSONException e) {
				// response is still null here, so invalid JSON gives null.
				return response;
			}

			JSONObject ftad = null;
			//解析公有参数
			ftad = json.optJSONObject("ftad");
			if (ftad != null) {
				// sessionid is taken only while sdkTag is empty, so the first value seen is kept
				// across later replies.
				if (!CommonUtil.isNotEmpty(AppInfo.sdkTag)) {
					AppInfo.sdkTag = ftad.optString("sessionid");
				}
				// The user id is saved on every reply that has "ftad", even when it is an empty
				// string.
				AppInfo.saveFtadUserId(context, ftad.optString("ftaduserid"));
				//解析ftad下面的数据
				response = fillFromJson(parsed, ftad);
			}
		}
		return response;
	}

	private static final AdResponse fillFromJson(AdResponse response, JSONObject json) {
		if(response != null && json!= null) {
			
			// Report tasks
			JSONObject tasksJson = json.optJSONObject("tasks");
			if(tasksJson != null) {
				JSONArray taskJson = tasksJson.optJSONArray("task");
				if(taskJson != null) {
					ArrayList array = new ArrayList();
					for (int i = 0; i < taskJson.length(); i++) {
						JSONObject task = (JSONObject) taskJson.opt(i);
						if(task != null) {
							String taskType = (String) task.opt("tasktype");
							String taskUrl = (String) task.opt("taskurl");
							// Tasks that lack either string field are skipped, not stored with
							// null.
							if(taskType != null && taskUrl != null) {
								com.brarelix.sdk.base.task.AdRequest request = new com.brarelix.sdk.base.task.AdRequest(taskType, taskUrl, null, 0);
								array.add(request);
							}
						}
					}
					response.tasks = array;
				}
			}
				
			// Parse ad contents
			JSONObject contentsJson = json.optJSONObject("adcontents");
			if(contentsJson != null) {
				// 显示周期间隔
				response.interval = contentsJson.optInt("interval");
				if(response.interval < 5) {
					response.interval = 5;
				}
				
				JSONArray contentJson = contentsJson.optJSONArray("adcontent");
				if(contentJson != null) {
					ArrayList array = new ArrayList();
					for (int i = 0; i < contentJson.length(); i++) {
						// optJSONObject gives null for elements that are not objects, fromJson
						// then returns null, and those elements are dropped.
						JSONObject contentItem = contentJson.optJSONObject(i);
						AdContent content = AdContent.fromJson(contentItem);
						if(content != null) {
							array.add(content);
						}
					}
					response.contents = array;
				}
			}
		} else {
			// The null result lets parse return null.
			response = null;
		}
		return response;
	}

	/** 
	 * Get specific content.
	 */
	public final AdContent getContent(int position) {
		AdContent content = null;
		// A position outside 0..size-1, or a reply without adcontent, gives null instead of throwing.
		if(contents != null && contents.size() > position && position >= 0) {
			content = (AdContent) contents.get(position);
		}
		return content;
	}

	public final ArrayList getTasks() {
		return tasks;
	}

	public final ArrayList getContents() {
		return contents;
	}

	/** 
	 * Get the count of the ads.
	 */
	public final int getContentCount() {
		// Gives 0 instead of throwing when the reply had no adcontent list.
		return contents == null ? 0 : contents.size();
	}
}
