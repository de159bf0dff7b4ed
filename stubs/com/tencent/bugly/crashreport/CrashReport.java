package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport). The served SDK loads, but on
 * start it reports to its own servers on the internet, which no run here may reach. Crash
 * reporting is an outside service that is not rebuilt: these calls record and send nothing.
 */
public class CrashReport {

    public static void setAppChannel(Context context, String channel) {
    }

    public static void setAppVersion(Context context, String version) {
    }

    public static void setAppPackage(Context context, String packageName) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setDeviceId(Context context, String id) {
    }

    public static void setDeviceModel(Context context, String model) {
    }
}
