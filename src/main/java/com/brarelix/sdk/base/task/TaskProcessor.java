/*
 * Carries out one stored AdRequest according to its type and updates the request in place. A
 * successful request is marked done, so TaskStore.saveTasks leaves it out. A failed request gets
 * one more failure, and once failTime reaches 5 the next call marks it done without trying.
 * process returns true whenever the request ends up marked done.
 */
package com.brarelix.sdk.base.task;

import android.content.Context;

import com.brarelix.sdk.base.appinfo.AppInfo;
import com.brarelix.sdk.base.http.HttpRequestHelper;
import com.brarelix.sdk.base.http.HttpUtil;
import com.brarelix.sdk.base.io.CommonUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Task 真正进行任务执行的类
 */
public class TaskProcessor {
    private static final String TAG = TaskProcessor.class.getSimpleName();

    /**
     * 处理一个任务请求，成功时标记完成，失败时累加失败次数
     */
    public static final boolean process(Context context, AdRequest request, String requestName) {
        // Stays false for a null request or a failed attempt.
        boolean success = false;
        if (request != null) {
            final String tasktype = request.type;
            final String taskurl = request.url;
            // A request with an empty type, a non-URL address or 5 or more failures is not
            // attempted. It is marked done and reported as success, which drops it from storage.
            if ((CommonUtil.isNotEmpty(tasktype)) && ((CommonUtil.isUrl(taskurl)) && (request.failTime < 5))) {
                // Type "1" fetches a phone number from the URL, but only while AppInfo reports the
                // number as pending.
                if (tasktype.equals("1")) {
                    if (AppInfo.isPhoneNumberPending()) {
                        boolean isUrl = CommonUtil.isUrl(taskurl);
                        if (isUrl) {
                            ByteArrayBuffer buffer = new ByteArrayBuffer(0);
                            // On HTTP 200 the response bytes are saved as the number.
                            if (200 == HttpUtil.downloadToBuffer(context, buffer, taskurl)) {
                                AppInfo.savePhoneNumber(context, CommonUtil.bytesToString(buffer.toByteArray()));
                                success = true;
                            } else {
                                // Any other status saves null and still counts as success, so this
                                // request is tried only once.
                                AppInfo.savePhoneNumber(context, null);
                                success = true;
                            }
                        }
                        // success is always true here because the URL was checked above, so the
                        // failure branch is not reached.
                        if (success) {
                            request.done = true;
                        } else {
                            request.failTime += 1;
                        }
                    } else {
                        request.done = true;
                        success = true;
                    }
                } else {
                    // Type "2" is the status report built by ApkDownloader.reportStat.
                    if (tasktype.equals("2")) { //类型 2 的话
                        // The POST body is the request name followed by the stored params.
                        String params = CommonUtil.join(requestName, request.params);
                        if (CommonUtil.isUrl(taskurl)) {
                            int status = 0;
                            ByteArrayBuffer buffer = new ByteArrayBuffer(0);
                            // Status stays 0 when the post cannot be built or executed, which
                            // counts as a failure.
                            HttpPost httpPost = HttpRequestHelper.createPost(taskurl, params);

                            HttpResponse response = null;
                            // The response body is read, but only the status code decides the
                            // result.
                            if ((httpPost != null) && (response = HttpRequestHelper.execute(context, httpPost)) != null) {
                                status = response.getStatusLine().getStatusCode();
                                byte[] data = HttpRequestHelper.entityToBytes(response);
                                if (data != null) {
                                    buffer.append(data, 0, data.length);
                                }
                            }

                            // Runs on every path, including when no response came back.
                            HttpRequestHelper.abortRequest(httpPost);
                            // Only status 200 counts as delivered.
                            if (200 == status) {
                                success = true;
                            }
                        }
                        if (success) {
                            request.done = true;
                        } else {
                            request.failTime += 1;
                        }
                    } else {
                        // Type "3" and every other type share the same logic: a GET whose body is
                        // discarded, with 200 as the only success.
                        if (tasktype.equals("3")) {
                            if (CommonUtil.isUrl(taskurl)) {
                                ByteArrayBuffer buffer = new ByteArrayBuffer(0);
                                if (200 == HttpUtil.downloadToBuffer(context, buffer, taskurl)) {
                                    success = true;
                                }
                            }
                            if (success) {
                                request.done = true;
                            } else {
                                request.failTime += 1;
                            }
                        } else {  // 其他类型
                            if (CommonUtil.isUrl(taskurl)) {
                                ByteArrayBuffer buffer = new ByteArrayBuffer(0);
                                if (200 == HttpUtil.downloadToBuffer(context, buffer, taskurl)) {
                                    success = true;
                                }
                            }
                            if (success) {
                                request.done = true;
                            } else {
                                request.failTime += 1;
                            }
                        }
                    }
                }
            } else {
                // Example: failTime 5 reaches this branch even with a valid URL, so after five
                // failed attempts the request is dropped.
                request.done = true;
                success = true;
            }
        }
        return success;
    }
}
