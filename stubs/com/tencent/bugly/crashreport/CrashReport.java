package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport). The served SDK loads, but on
 * start it reports to its own servers on the internet, which no run here may reach. Crash
 * reporting is an outside service that is not rebuilt: this keeps what the app tells it and sends
 * nothing.
 */
public class CrashReport {
    private static String appChannel;
    private static String appVersion;
    private static String appPackage;
    private static String deviceId;
    private static String deviceModel;

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setAppPackage(Context context, String packageName) {
        appPackage = packageName;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }
}
