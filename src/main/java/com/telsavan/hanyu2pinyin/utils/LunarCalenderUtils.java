package com.telsavan.hanyu2pinyin.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Converts a Gregorian date (1-based month) to the Chinese lunar calendar, from the public
 * lunar-year table for 1900-2100, and names its solar and lunar festivals.
 */
public class LunarCalenderUtils {

    /**
     * One entry a lunar year from 1900: bits 0-3 the leap month (0 for none), bit (16 - m) set
     * when month m has 30 days, bit 16 set when the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Solar festivals keyed by month * 100 + day. */
    private static final int[] SOLAR_FESTIVAL_DAYS = {101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1224, 1225};
    private static final String[] SOLAR_FESTIVALS = {"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节",
            "儿童节", "建党节", "建军节", "教师节", "国庆节", "平安夜", "圣诞节"};
    /** Lunar festivals keyed by lunar month * 100 + day; 除夕 is the last day of the 12th month. */
    private static final int[] LUNAR_FESTIVAL_DAYS = {101, 115, 202, 505, 707, 715, 815, 909, 1208, 1223};
    private static final String[] LUNAR_FESTIVALS = {"春节", "元宵节", "龙抬头", "端午节", "七夕", "中元节", "中秋节",
            "重阳节", "腊八节", "小年"};

    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonth;
    private boolean lastDayOfYear;

    public LunarCalenderUtils() {
    }

    /**
     * @return the lunar date, for example "农历正月初一" or "农历闰四月十五"; "" outside 1900-2100.
     */
    public String getLunarString(int year, int month, int day) {
        if (!convert(year, month, day)) {
            return "";
        }
        return "农历" + (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月" + dayName(lunarDay);
    }

    /**
     * @return the solar and lunar festivals of the day, separated by a space; "" when none.
     */
    public String getFestival(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        int solarKey = month * 100 + day;
        for (int i = 0; i < SOLAR_FESTIVAL_DAYS.length; i++) {
            if (SOLAR_FESTIVAL_DAYS[i] == solarKey) {
                sb.append(SOLAR_FESTIVALS[i]);
            }
        }
        if (convert(year, month, day)) {
            // A leap month repeats the month number but not its festivals.
            int lunarKey = leapMonth ? 0 : lunarMonth * 100 + lunarDay;
            for (int i = 0; i < LUNAR_FESTIVAL_DAYS.length; i++) {
                if (LUNAR_FESTIVAL_DAYS[i] == lunarKey) {
                    appendFestival(sb, LUNAR_FESTIVALS[i]);
                }
            }
            if (lastDayOfYear) {
                appendFestival(sb, "除夕");
            }
        }
        return sb.toString();
    }

    private static void appendFestival(StringBuilder sb, String festival) {
        if (sb.length() > 0) {
            sb.append(" ");
        }
        sb.append(festival);
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    /**
     * Fills the lunar month and day of a Gregorian date; false when it lies outside the table.
     */
    private boolean convert(int year, int month, int day) {
        // Days from lunar 1900-01-01, which fell on 1900-01-31.
        int offset = (int) ((utcMillis(year, month, day) - utcMillis(1900, 1, 31)) / 86400000L);
        if (offset < 0) {
            return false;
        }
        int index = 0;
        while (index < LUNAR_INFO.length && offset >= yearDays(LUNAR_INFO[index])) {
            offset -= yearDays(LUNAR_INFO[index]);
            index++;
        }
        if (index >= LUNAR_INFO.length) {
            return false;
        }
        int info = LUNAR_INFO[index];
        int leap = info & 0xf;
        for (int m = 1; m <= 12; m++) {
            for (int pass = 0; pass < (m == leap ? 2 : 1); pass++) {
                boolean isLeap = pass == 1;
                int days = isLeap ? leapDays(info) : monthDays(info, m);
                if (offset < days) {
                    lunarMonth = m;
                    lunarDay = offset + 1;
                    leapMonth = isLeap;
                    lastDayOfYear = m == 12 && offset == days - 1 && (isLeap || leap != 12);
                    return true;
                }
                offset -= days;
            }
        }
        return false;
    }

    private static long utcMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    private static int monthDays(int info, int month) {
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int info) {
        return (info & 0xf) == 0 ? 0 : ((info & 0x10000) != 0 ? 30 : 29);
    }

    private static int yearDays(int info) {
        int sum = leapDays(info);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(info, m);
        }
        return sum;
    }
}
