package com.telsavan.hanyu2pinyin.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Converts a Gregorian date (1-based month) to the Chinese lunar calendar, from the public
 * lunar-year table for 1900-2100, and names its solar and lunar festivals. It also gives the
 * gan-zhi (干支) of the date's year, month and day: the year and the month change at the solar
 * terms (立春 and the other 节), found from the sun's apparent longitude in Beijing time.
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

    /**
     * Indexed by lunarMonth - 1.
     */
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Indexed by day / 10; dayName handles 10, 20 and 30 itself.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Solar festivals keyed by month * 100 + day. */
    private static final int[] SOLAR_FESTIVAL_DAYS = {101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1224, 1225};
    /**
     * Parallel to SOLAR_FESTIVAL_DAYS: the same index gives the name.
     */
    private static final String[] SOLAR_FESTIVALS = {"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节",
            "儿童节", "建党节", "建军节", "教师节", "国庆节", "平安夜", "圣诞节"};
    /** Lunar festivals keyed by lunar month * 100 + day; 除夕 is the last day of the 12th month. */
    private static final int[] LUNAR_FESTIVAL_DAYS = {101, 115, 202, 505, 707, 715, 815, 909, 1208, 1223};
    /**
     * Parallel to LUNAR_FESTIVAL_DAYS.
     */
    private static final String[] LUNAR_FESTIVALS = {"春节", "元宵节", "龙抬头", "端午节", "七夕", "中元节", "中秋节",
            "重阳节", "腊八节", "小年"};
    /**
     * cyclical picks GAN[i % 10] and ZHI[i % 12]; index 0 is 甲子.
     */
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * Fields written by convert and read right after it. Calls on the shared instance must not
     * overlap, or one call can read another's date.
     */
    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonth;
    private boolean lastDayOfYear;

    private static LunarCalenderUtils instance;

    private String ganZhi = "";

    public LunarCalenderUtils() {
    }

    /**
     * Only the creation is synchronized; calls on the instance are not.
     */
    public static synchronized LunarCalenderUtils getInstance() {
        if (instance == null) {
            instance = new LunarCalenderUtils();
        }
        return instance;
    }

    /**
     * @return the lunar date, for example "农历正月初一" or "农历闰四月十五"; "" outside 1900-2100.
     */
    public String getLunarString(int year, int month, int day) {
        if (!convert(year, month, day)) {
            return "";
        }
        // For example, 2024-02-10 gives "农历正月初一".
        return "农历" + (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月" + dayName(lunarDay);
    }

    /**
     * @return the solar and lunar festivals of the day, separated by a space; "" when none.
     */
    public String getFestival(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        // For example, October 1 gives 1001.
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
            // 除夕 comes from lastDayOfYear, not from a key, because the 12th month has 29 or 30
            // days.
            if (lastDayOfYear) {
                appendFestival(sb, "除夕");
            }
        }
        return sb.toString();
    }

    /**
     * Computes the gan-zhi of the date; the month is 1-based.
     */
    public void initGanZhi(int year, int month, int day) {
        // Julian day of the end of the given day in Beijing time (UTC+8).
        double dayEnd = julianDay(year, month, day) + 1 - 8 / 24.0;
        // The 节 of Gregorian month m lies at the sun's longitude 285 + 30 * (m - 1) degrees:
        // 小寒 in January, 立春 in February, and so on.
        boolean afterJie = solarTermJulianDay(year, month, (285 + 30 * (month - 1)) % 360) < dayEnd;
        // Months counted from 立春 2024, the start of a 丙寅 month (index 2 in the sixty cycle).
        int monthIndex = (year - 2024) * 12 + (month - 2) + (afterJie ? 0 : -1) + 2;
        // The gan-zhi year starts at 立春; 1984 was 甲子.
        int ganZhiYear = (month > 2 || (month == 2 && afterJie)) ? year : year - 1;
        // 2000-01-01 was a 戊午 day (index 54).
        int dayIndex = (int) Math.round(julianDay(year, month, day) - julianDay(2000, 1, 1)) + 54;
        ganZhi = cyclical(ganZhiYear - 1984) + "年 " + cyclical(monthIndex) + "月 " + cyclical(dayIndex) + "日";
    }

    /**
     * @return the gan-zhi of the date given to initGanZhi, for example "甲辰年 丙寅月 甲辰日".
     */
    public String getGanZhi() {
        // "" until initGanZhi is called, and after that the result of its last call.
        return ganZhi;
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
        // 21 gives 廿 + 一 = 廿一, 15 gives 十五 and 1 gives 初一. The general rule would turn 10 into 十十,
        // which is why 10, 20 and 30 are handled above.
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    /**
     * Fills the lunar month and day of a Gregorian date; false when it lies outside the table.
     */
    private boolean convert(int year, int month, int day) {
        // Days from lunar 1900-01-01, which fell on 1900-01-31.
        int offset = (int) ((utcMillis(year, month, day) - utcMillis(1900, 1, 31)) / 86400000L);
        // Dates before 1900-01-31 lie outside the table.
        if (offset < 0) {
            return false;
        }
        int index = 0;
        // Skips whole lunar years; index ends as the year that holds the date.
        while (index < LUNAR_INFO.length && offset >= yearDays(LUNAR_INFO[index])) {
            offset -= yearDays(LUNAR_INFO[index]);
            index++;
        }
        // Past the last year in the table.
        if (index >= LUNAR_INFO.length) {
            return false;
        }
        int info = LUNAR_INFO[index];
        // Number of the leap month, 0 when there is none.
        int leap = info & 0xf;
        for (int m = 1; m <= 12; m++) {
            // A leap month follows its regular month, so month m is counted twice when m equals
            // leap.
            for (int pass = 0; pass < (m == leap ? 2 : 1); pass++) {
                boolean isLeap = pass == 1;
                int days = isLeap ? leapDays(info) : monthDays(info, m);
                if (offset < days) {
                    lunarMonth = m;
                    lunarDay = offset + 1;
                    leapMonth = isLeap;
                    // The last day of month 12, or of the leap 12th month when there is one; the
                    // regular 12th month is not then the last.
                    lastDayOfYear = m == 12 && offset == days - 1 && (isLeap || leap != 12);
                    return true;
                }
                offset -= days;
            }
        }
        // Not reached: the year loop left offset below that year's day count.
        return false;
    }

    private static long utcMillis(int year, int month, int day) {
        // UTC has no daylight saving, so the difference between two dates is a whole number of
        // days.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clears the time fields, so every date is taken at 00:00.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    private static int monthDays(int info, int month) {
        // Month m is bit (16 - m): month 1 tests 0x8000 and month 12 tests 0x10.
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int info) {
        // Returns 0 when the year has no leap month, so yearDays adds nothing.
        return (info & 0xf) == 0 ? 0 : ((info & 0x10000) != 0 ? 30 : 29);
    }

    private static int yearDays(int info) {
        int sum = leapDays(info);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(info, m);
        }
        return sum;
    }

    private static String cyclical(int index) {
        // Keeps negative indexes in 0-59: -1 becomes 59, which is 癸亥.
        int i = ((index % 60) + 60) % 60;
        return GAN[i % 10] + ZHI[i % 12];
    }

    /** Julian day of 0h UT of a Gregorian date. */
    private static double julianDay(int year, int month, int day) {
        // January and February are counted as months 13 and 14 of the year before.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        // Gregorian calendar correction. For example, julianDay(2000, 1, 1) is 2451544.5.
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * Julian day (UT) at which the sun reaches the given apparent longitude, near the month's
     * 6th. Newton steps in terrestrial time, then ΔT ≈ -20 + 32 u² s (u in centuries from 1820).
     */
    private static double solarTermJulianDay(int year, int month, double longitude) {
        // First guess; the Newton steps below correct it.
        double jde = julianDay(year, month, 6);
        for (int i = 0; i < 6; i++) {
            double diff = longitude - sunLongitude(jde);
            // Wraps the difference into -180 to 180 degrees, so the step goes the short way.
            diff -= 360 * Math.floor((diff + 180) / 360);
            // Degrees are turned into days at the mean tropical year rate, about 1.0146 days per
            // degree.
            jde += diff * 365.2422 / 360;
        }
        double u = (year - 1820) / 100.0;
        // ΔT is in seconds and is converted to days. For 2024, u is 2.04, so ΔT is about 113 s.
        return jde - (-20 + 32 * u * u) / 86400;
    }

    /**
     * Periodic terms {amplitude, phase, frequency} of the Earth's heliocentric longitude, largest
     * terms of the VSOP87 series, in 1e-8 radians with time in millennia from J2000.
     */
    private static final double[][][] EARTH_L = {
            {{175347046, 0, 0}, {3341656, 4.6692568, 6283.07585}, {34894, 4.6261, 12566.1517},
                    {3497, 2.7441, 5753.3849}, {3418, 2.8289, 3.5231}, {3136, 3.6277, 77713.7715},
                    {2676, 4.4181, 7860.4194}, {2343, 6.1352, 3930.2097}, {1324, 0.7425, 11506.7698},
                    {1273, 2.0371, 529.691}, {1199, 1.1096, 1577.3435}, {990, 5.233, 5884.927},
                    {902, 2.045, 26.298}, {857, 3.508, 398.149}, {780, 1.179, 5223.694},
                    {753, 2.533, 5507.553}, {505, 4.583, 18849.228}, {492, 4.205, 775.523},
                    {357, 2.92, 0.067}, {317, 5.849, 11790.629}, {284, 1.899, 796.298},
                    {271, 0.315, 10977.079}, {243, 0.345, 5486.778}, {206, 4.806, 2544.314},
                    {205, 1.869, 5573.143}, {202, 2.458, 6069.777}, {156, 0.833, 213.299},
                    {132, 3.411, 2942.463}, {126, 1.083, 20.775}, {115, 0.645, 0.98},
                    {103, 0.636, 4694.003}, {102, 0.976, 15720.839}, {102, 4.267, 7.114},
                    {99, 6.21, 2146.17}, {98, 0.68, 155.42}, {86, 5.98, 161000.69},
                    {85, 1.3, 6275.96}, {85, 3.67, 71430.7}, {80, 1.81, 17260.15}},
            {{628331966747.0, 0, 0}, {206059, 2.678235, 6283.07585}, {4303, 2.6351, 12566.1517},
                    {425, 1.59, 3.523}, {119, 5.796, 26.298}, {109, 2.966, 1577.344},
                    {93, 2.59, 18849.23}, {72, 1.14, 529.69}, {68, 1.87, 398.15},
                    {67, 4.41, 5507.55}, {59, 2.89, 5223.69}, {56, 2.17, 155.42}},
            {{52919, 0, 0}, {8720, 1.0721, 6283.0758}, {309, 0.867, 12566.152}},
            {{289, 5.844, 6283.076}, {35, 0, 0}, {17, 5.49, 12566.15}},
            {{114, 3.142, 0}, {8, 4.13, 6283.08}}};

    /** The sun's apparent longitude in degrees at a Julian day in terrestrial time. */
    private static double sunLongitude(double jde) {
        // Millennia from J2000.0 (JD 2451545.0), as the series expects.
        double tau = (jde - 2451545.0) / 365250;
        double l = 0;
        // Horner's scheme in tau: L = L0 + L1·tau + L2·tau² + ...
        for (int i = EARTH_L.length - 1; i >= 0; i--) {
            double sum = 0;
            for (double[] term : EARTH_L[i]) {
                sum += term[0] * Math.cos(term[1] + term[2] * tau);
            }
            l = l * tau + sum;
        }
        // Julian centuries, used by the nutation arguments.
        double t = tau * 10;
        double omega = Math.toRadians(125.04452 - 1934.136261 * t);
        double sunMean = Math.toRadians(280.4665 + 36000.7698 * t);
        double moonMean = Math.toRadians(218.3165 + 481267.8813 * t);
        // Nutation in longitude, then the FK5 correction and the aberration, in arc seconds.
        double nutation = -17.20 * Math.sin(omega) - 1.32 * Math.sin(2 * sunMean)
                - 0.23 * Math.sin(2 * moonMean) + 0.21 * Math.sin(2 * omega);
        // Adding 180 turns the Earth's heliocentric longitude into the sun's geocentric one;
        // -0.09033" is the FK5 correction and -20.4898" the aberration.
        double lambda = Math.toDegrees(l / 1e8) + 180 + (nutation - 0.09033 - 20.4898) / 3600;
        // Wraps the result into 0 to 360 degrees.
        return lambda - 360 * Math.floor(lambda / 360);
    }
}
