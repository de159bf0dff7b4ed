package com.telsavan.hanyu2pinyin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: a time stamp as a date and time, and a duration as days, hours, minutes, seconds.
 */
public class DateUtils {

    /**
     * @return the time stamp as "yyyy-MM-dd HH:mm".
     */
    public static String dateToStr(long time) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe. The device's
        // default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * @return the duration, for example "2天3小时0分5秒", leaving out leading units that are 0.
     */
    public static String formatDateTime(long ms) {
        // Milliseconds below a full second are dropped.
        long seconds = ms / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Once a larger unit is shown, smaller ones follow even when 0: 93,605,000 ms gives
        // "1天2小时0分5秒", and 5,000 ms gives "5秒".
        if (sb.length() > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (sb.length() > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }
}
