/*
 * Process-wide notify settings: an enabled switch, off by default, and a publisher id.
 */
package com.brarelix.sdk.notify;

/**
 * 通知 SDK 的全局状态字段。
 */
public final class NotifyState {

    public static boolean enabled = false;

    public static String publisherId;

}
