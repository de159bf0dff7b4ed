package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's UMConfigure (com.umeng.umsdk:common). The served jar's
 * classes carry no stack map frames, and Robolectric's rewritten copies of them fail the JVM's
 * verifier, so the app could not start on its host. Analytics is an outside service that is not
 * rebuilt: these calls record and send nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
