package com.telsavan.hanyu2pinyin.utils;

/**
 * The gan-zhi (干支) of a Gregorian date's year, month and day. The year and the month change at
 * the solar terms (立春 and the other 节), found from the sun's apparent longitude in Beijing time.
 */
public class LunarCalenderUtils2 {
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static LunarCalenderUtils2 instance;

    private String ganZhi = "";

    public static synchronized LunarCalenderUtils2 getInstance() {
        if (instance == null) {
            instance = new LunarCalenderUtils2();
        }
        return instance;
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
        return ganZhi;
    }

    private static String cyclical(int index) {
        int i = ((index % 60) + 60) % 60;
        return GAN[i % 10] + ZHI[i % 12];
    }

    /** Julian day of 0h UT of a Gregorian date. */
    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * Julian day (UT) at which the sun reaches the given apparent longitude, near the month's
     * 6th. Newton steps in terrestrial time, then ΔT ≈ -20 + 32 u² s (u in centuries from 1820).
     */
    private static double solarTermJulianDay(int year, int month, double longitude) {
        double jde = julianDay(year, month, 6);
        for (int i = 0; i < 6; i++) {
            double diff = longitude - sunLongitude(jde);
            diff -= 360 * Math.floor((diff + 180) / 360);
            jde += diff * 365.2422 / 360;
        }
        double u = (year - 1820) / 100.0;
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
        double tau = (jde - 2451545.0) / 365250;
        double l = 0;
        for (int i = EARTH_L.length - 1; i >= 0; i--) {
            double sum = 0;
            for (double[] term : EARTH_L[i]) {
                sum += term[0] * Math.cos(term[1] + term[2] * tau);
            }
            l = l * tau + sum;
        }
        double t = tau * 10;
        double omega = Math.toRadians(125.04452 - 1934.136261 * t);
        double sunMean = Math.toRadians(280.4665 + 36000.7698 * t);
        double moonMean = Math.toRadians(218.3165 + 481267.8813 * t);
        // Nutation in longitude, then the FK5 correction and the aberration, in arc seconds.
        double nutation = -17.20 * Math.sin(omega) - 1.32 * Math.sin(2 * sunMean)
                - 0.23 * Math.sin(2 * moonMean) + 0.21 * Math.sin(2 * omega);
        double lambda = Math.toDegrees(l / 1e8) + 180 + (nutation - 0.09033 - 20.4898) / 3600;
        return lambda - 360 * Math.floor(lambda / 360);
    }
}
