/*
 * Debounces clicks with one timestamp shared by the whole process, so a quick tap on one view also
 * blocks a tap on any other view within the window; it also sets click listeners while tolerating
 * nulls.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.view.View;

public class ViewClickUtils {

    /**
     * Time of the last accepted click in ms; it starts at 0, so the first call is accepted.
     */
    private static long lastClickTime;

    /**
     * 是否是快速点击
     */
    public static boolean isFastClick() {
        return isFastClick(200);
    }

    /**
     * 是否是快速点击
     */
    synchronized
    public static boolean isFastClick(long millis) {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged; with 200 ms, clicks at 1000, 1150 and
        // 1250 are accepted, rejected and accepted. A zero or negative gap is accepted.
        if (time - lastClickTime < millis && time - lastClickTime > 0) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

}
