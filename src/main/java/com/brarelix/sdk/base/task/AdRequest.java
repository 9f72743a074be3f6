/*
 * Holds one queued work item for TaskProcessor. The five fields are written to JSON by toJson and
 * read back by TaskStore.parseTask under the same keys.
 */
package com.brarelix.sdk.base.task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来保存一个任务的具体请求，type,url,params,time等等
 */
public final class AdRequest {
    /**
     * 任务类型
     */
    String type;
    /**
     * 请求的URL
     */
    String url;
    /**
     * true 请求已经完成
     */
    boolean done = false;
    /**
     * Epoch milliseconds as a string, stamped at construction; TaskStore.parseTask overwrites it
     * with the stored value.
     */
    String time;
    /** 任务失败的次数，超过多少将放弃任务 */
    int failTime;

    /**
     * For type "2" requests this text is appended to the request name and sent as the POST body.
     */
    public String params;

    /**
     * Leaves every field at its default: done false and failTime 0.
     */
    public AdRequest() {}

    /**
     * 初始化AdRequest实例，时间time也初始化了
     * @param params 参数
     * @param failTime 已失败的次数
     */
    public AdRequest(String type, String url, String params, int failTime) {
        this.type = type;
        this.url = url;
        // Stamped with the current time whenever an AdRequest is built through this constructor.
        this.time = String.valueOf(System.currentTimeMillis());
        this.failTime = failTime;
        this.params = params;
    }

    /**
     * 将本实例解析为json对象
     */
    public final JSONObject toJson() {
        // If put throws, the keys added before the failure stay in the object and it is still
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tasktype", this.type);
            jsonObject.put("taskurl", this.url);
            jsonObject.put("tasktime", this.time);
            // Stored as a number; parseTask reads it back with optInt.
            jsonObject.put("taskfailtime", this.failTime);
            jsonObject.put("taskparams", this.params);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
