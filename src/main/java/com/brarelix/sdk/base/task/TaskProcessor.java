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
    public static final boolean process(Context context, AdRequest paramAdRequest, String requestName) {
        boolean success = false;
        if (paramAdRequest != null) {
            final String tasktype = paramAdRequest.type;
            final String taskurl = paramAdRequest.url;
            if ((CommonUtil.isNotEmpty(tasktype)) && ((CommonUtil.isUrl(taskurl)) && (paramAdRequest.failTime < 5))) {
                if (tasktype.equals("1")) {
                    if (AppInfo.isPhoneNumberPending()) {
                        boolean isPhone = CommonUtil.isUrl(taskurl);
                        if (isPhone) {
                            ByteArrayBuffer buffer = new ByteArrayBuffer(0);
                            if (200 == HttpUtil.downloadToBuffer(context, buffer, taskurl)) {
                                AppInfo.savePhoneNumber(context, CommonUtil.bytesToString(buffer.toByteArray()));
                                success = true;
                            } else {
                                AppInfo.savePhoneNumber(context, null);
                                success = true;
                            }
                        }
                        if (success) {
                            paramAdRequest.done = true;
                        } else {
                            paramAdRequest.failTime += 1;
                        }
                    } else {
                        paramAdRequest.done = true;
                        success = true;
                    }
                } else {
                    if (tasktype.equals("2")) { //类型 2 的话
                        String str2 = CommonUtil.join(requestName, paramAdRequest.params);
                        if (CommonUtil.isUrl(taskurl)) {
                            int l = 0;
                            ByteArrayBuffer vBuffer = new ByteArrayBuffer(0);
                            HttpPost httpPost = HttpRequestHelper.createPost(taskurl, str2);

                            HttpResponse vResponse = null;
                            if ((httpPost != null) && (vResponse = HttpRequestHelper.execute(context, httpPost)) != null) {
                                l = vResponse.getStatusLine().getStatusCode();
                                byte[] arrayOfByte = HttpRequestHelper.entityToBytes(vResponse);
                                if (arrayOfByte != null) {
                                    vBuffer.append(arrayOfByte, 0, arrayOfByte.length);
                                }
                            }

                            HttpRequestHelper.abortRequest(httpPost);
                            if (200 == l) {
                                String str3 = "processTask success:" + taskurl;
                                success = true;
                            }
                        }
                        if (success) {
                            paramAdRequest.done = true;
                        } else {
                            paramAdRequest.failTime += 1;
                        }
                    } else {
                        if (tasktype.equals("3")) {
                            if (CommonUtil.isUrl(taskurl)) {
                                ByteArrayBuffer vBuffer = new ByteArrayBuffer(0);
                                if (200 == HttpUtil.downloadToBuffer(context, vBuffer, taskurl)) {
                                    String str5 = "processTask success:" + taskurl;
                                    success = true;
                                }
                            }
                            if (success) {
                                paramAdRequest.done = true;
                            } else {
                                paramAdRequest.failTime += 1;
                            }
                        } else {  // 其他类型
                            if (CommonUtil.isUrl(taskurl)) {
                                ByteArrayBuffer vBuffer = new ByteArrayBuffer(0);
                                if (200 == HttpUtil.downloadToBuffer(context, vBuffer, taskurl)) {
                                    String str7 = "processTask success:" + taskurl;
                                    success = true;
                                }
                            }
                            if (success) {
                                paramAdRequest.done = true;
                            } else {
                                paramAdRequest.failTime += 1;
                            }
                        }
                    }
                }
            } else {
                paramAdRequest.done = true;
                success = true;
            }
        }
        return success;
    }
}
