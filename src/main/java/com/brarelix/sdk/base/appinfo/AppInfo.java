/*
 * Supplies app and device facts through static getters, most of which cache their value in a
 * static field so later calls skip PackageManager, PrefsUtils and DeviceInfo. The phone number and
 * user id are read from PrefsUtils first. Several getters cache an empty string when the context
 * is null, and that value then stays for the life of the process. Two static flags track whether a
 * phone number has been saved and whether startup has been marked.
 */
package com.brarelix.sdk.base.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.prefs.PrefsUtils;

public class AppInfo {

    private static final String logTag = AppInfo.class.getSimpleName();

    public static String sdkTag;

    private static String phoneNumber = null;
    private static boolean phoneNumberSaved = false;

    private static int screenMinSize = 0;
    private static int sizeUnit = 0;

    public static final String getPhoneNumber(final Context context) {
        // Only a null field triggers a reload, so once any non-null value is held (even an empty
        // one), later prefs writes by savePhoneNumber are not seen here.
        if (phoneNumber == null) {
            if (context != null) {
                phoneNumber = PrefsUtils.getString(context, "phonenumber");
            }
            if (CommonUtil.isEmpty(phoneNumber)) {
                phoneNumber = DeviceInfo.getPhoneNumber(context);
            }
        }
        return phoneNumber;
    }

    public static final void markPhoneNumberPending() {
        phoneNumberSaved = false;
    }

    /**
     * An empty number marks the flag as saved without touching prefs. A non-empty number with a
     * null context returns early and leaves the flag as it was.
     */
    public static final void savePhoneNumber(final Context context, final String phoneNo) {
        if (CommonUtil.isNotEmpty(phoneNo)) {
            if (context == null) {
                return;
            }
            PrefsUtils.putString(context, "phonenumber", phoneNo);
        }
        phoneNumberSaved = true;
    }

    public static final int getScreenMinSize(final Context context) {
        if (screenMinSize == 0) {
            // A zero result is not cached, so the next call measures the screen again.
            screenMinSize = Math.min(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
        }
        return screenMinSize;
    }

    public static final void saveFtadUserId(final Context context, final String userId) {
        // The first value wins: the id is set only while none is stored. The memory field is
        // assigned before the null-context check, so with no context the id lasts for this process
        // but is not persisted.
        if (CommonUtil.isEmpty(getFtadUserId(context))) {
            ftadUserId = userId;
            if (context == null) {
                return;
            }
            PrefsUtils.putString(context, "ftaduserid", userId);
        }
    }

    public static boolean isPhoneNumberPending() {
        return !phoneNumberSaved;
    }

    public static final int getSizeUnit(final Context context) {
        if (sizeUnit == 0) {
            // 15% of the shorter screen side in integer math, e.g. 1080 × 3 / 20 = 162; it stays
            // 0, and is retried, while the screen size is 0.
            sizeUnit = getScreenMinSize(context) * 3 / 20;
        }
        return sizeUnit;
    }

    private static boolean started = false;

    public static final boolean isStarted() {
        return started;
    }

    private static String packageName = null;

    public static final String getPackageName(final Context context) {
        if (packageName == null) {
            if (context != null) {
                packageName = context.getPackageName();
            } else {
                packageName = "";
            }
        }
        return packageName;
    }

    public static final void markStarted() {
        started = true;
    }

    private static String versionCode = null;

    public static final String getVersionCode(final Context context) {
        if (versionCode == null) {
            if (context != null) {
                PackageInfo pi = null;
                try {
                    // If the package is not found, versionCode stays null and the lookup runs
                    // again on the next call; only a null context caches the empty string.
                    pi = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (pi != null) {
                    versionCode = String.valueOf(pi.versionCode);
                }
            } else {
                versionCode = "";
            }
        }
        return versionCode;
    }

    private static boolean debugMode = false;

    public static final boolean isDebugMode() {
        return debugMode;
    }

    private static boolean notificationSoundOn = true;

    public static final boolean isNotificationSoundOn() {
        return notificationSoundOn;
    }

    private static String versionName = null;

    public static final String getVersionName(final Context context) {
        if (versionName == null) {
            if (context != null) {
                PackageInfo pi = null;
                try {
                    pi = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (pi != null) {
                    // Same rule as getVersionCode: a failed lookup leaves the field null for a
                    // later retry.
                    versionName = pi.versionName;
                }
            } else {
                versionName = "";
            }
        }
        return versionName;
    }

    private static String channelId = null;

    public static final String getChannelId(final Context context) {
        if (channelId == null) {
            if (context != null) {
                try {
                    final PackageManager pm = context.getPackageManager();
                    if (pm != null) {
                        ApplicationInfo ai = null;
                        ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (ai != null) {
                            try {
                                // Reads the value as a string first (null for an integer value),
                                // then falls back to reading it as an integer.
                                channelId = ai.metaData.getString("BRARELIX_CHANNEL_ID");
                            } catch (final ClassCastException e) {
                                // Reached only if the string read throws; the integer is stored as
                                // its decimal text.
                                channelId = "" + ai.metaData.getInt("BRARELIX_CHANNEL_ID");
                            }
                            if (channelId == null || channelId.length() <= 0) {
                                // Bundle.getInt yields 0 for a missing key, so a metaData bundle
                                // without this entry gives "0".
                                channelId = "" + ai.metaData.getInt("BRARELIX_CHANNEL_ID");
                            }
                        }
                    }
                } catch (final Exception e) {
                }
            }
            // Any failure above, including a null metaData bundle, arrives here with channelId
            // still null, so the empty string is cached and the lookup never runs again.
            if (channelId == null) {
                channelId = "";
            }
        }
        return channelId;
    }

    private static int defaultNotificationIcon = android.R.drawable.ic_menu_manage;

    public static final int getNotificationIconId(final Context context) {
        // Neither cached nor null-guarded, so context must be non-null. getIdentifier returns 0
        // when the app has no drawable of that name, which selects the platform default icon.
        final int id = context.getResources().getIdentifier("ftnotificationicon",
                                                            "drawable",
                                                            context.getPackageName());
        return id == 0 ? defaultNotificationIcon : id;
    }

    private static String ftadUserId = null;

    public static final String getFtadUserId(final Context context) {
        if (ftadUserId == null) {
            if (context != null) {
                ftadUserId = PrefsUtils.getString(context, "ftaduserid");
            }
            // A missing prefs entry or a null context caches "", which lets saveFtadUserId treat
            // the id as unset.
            if (ftadUserId == null) {
                ftadUserId = "";
            }
        }
        return ftadUserId;
    }
}
