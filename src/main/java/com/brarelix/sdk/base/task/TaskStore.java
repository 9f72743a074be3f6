/*
 * Keeps pending AdRequests as one JSON array string in shared preferences, under a key named by
 * requestName. saveTasks and addTask merge new requests into the stored list. takeTasks hands the
 * whole list out and deletes the key. Requests marked done are filtered out on every save. All
 * public methods are synchronized on the class, so one thread's read-modify-write of a key cannot
 * interleave with another's.
 */
package com.brarelix.sdk.base.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.prefs.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存任务requests到pref
 */
public class TaskStore {

    private static final String TAG = TaskStore.class.getSimpleName();

    /**
     * 读取并删除key对应的所有requests
     */
    public static final synchronized ArrayList takeTasks(Context context, String requestName) {
        // The list is read before the key is removed, so the caller owns the only copy. It may be
        // null when nothing valid was stored.
        ArrayList arrayList = loadTasks(context, requestName);
        // With a null context or an empty name nothing is removed, but the loaded list is still
        // returned.
        if (context != null && !CommonUtil.isEmpty(requestName)) {
            SharedPreferences.Editor editor = PrefsUtils.getEditor(context);
            if (editor != null) {
                editor.remove(requestName);
                editor.commit();
            }
        }
        return arrayList;
    }

    /**
     * 将 AdRequest保存到pref
     */
    public static final synchronized void addTask(Context context, AdRequest request, String requestName) {
        // A null request is stored in the list but skipped by the done filter in saveTasks.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(request);
        saveTasks(context, localArrayList, requestName);
    }

    /**
     * 将 AdRequest保存到pref
     */
    public static final synchronized boolean saveTasks(Context context, ArrayList requestArray, String requestName) {
        // Merges with what is already stored, so earlier requests are not overwritten.
        ArrayList tasks = loadTasks(context, requestName);
        if (tasks == null) {
            tasks = new ArrayList();
        }
        // Example: two stored requests plus one new one give three entries. If the new one is
        // already done, only the two stored ones are written.
        tasks.addAll(requestArray);
        JSONArray jsonAry = new JSONArray();
        for (int i = 0; i < tasks.size(); i++) {
            AdRequest request = (AdRequest) tasks.get(i);
            // This filter is the only place completed requests leave the store.
            if ((request != null) && (!request.done)) {
                jsonAry.put(request.toJson());
            }
        }
        // Stores "[]" when nothing survives the filter, and loadTasks reads that back as null.
        return PrefsUtils.putString(context, requestName, jsonAry.toString());
    }

    private static final ArrayList loadTasks(Context context, String requestName) {
        ArrayList arrayList = null;
        // Null when the key is absent, which returns null.
        String tasks = PrefsUtils.getString(context, requestName);
        if (tasks != null) {
            JSONArray jsonArray = null;
            try {
                // Unparsable text is logged and treated like an absent key.
                jsonArray = new JSONArray(tasks);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray != null) {
                int len = jsonArray.length();
                // An empty array returns null, the same as a missing key, so callers check only
                // for null.
                if (len == 0) {
                    return null;
                }
                arrayList = new ArrayList();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        AdRequest request = parseTask(jsonObject);
                        if (request != null) {
                            arrayList.add(request);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    private static AdRequest parseTask(JSONObject object) {
        AdRequest request = null;
        if (object != null) {
            String type = object.optString("tasktype");
            String url = object.optString("taskurl");
            String time = object.optString("tasktime");
            int failtime = object.optInt("taskfailtime");
            String param = object.optString("taskparams");
            // Entries without a type or with a non-URL address are dropped silently.
            if (!(CommonUtil.isNotEmpty(type) && CommonUtil.isUrl(url))) {
                return null;
            }
            request = new AdRequest(type, url, param, failtime);
            // Replaces the constructor's fresh timestamp with the stored one, so the original time
            // survives a save and reload.
            request.time = time;
        }
        return request;
    }
}
