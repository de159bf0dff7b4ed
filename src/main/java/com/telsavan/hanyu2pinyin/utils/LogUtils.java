/*
 * Error logging that is written only when BuildConfig.LOG_DEBUG is true.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.util.Log;

import com.telsavan.hanyu2pinyin.BuildConfig;

/**
 * Logs only in builds with BuildConfig.LOG_DEBUG.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // When the flag is false, the call does nothing.
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
