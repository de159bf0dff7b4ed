package com.telsavan.hanyu2pinyin;

import com.telsavan.hanyu2pinyin.utils.LunarCalenderUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The lunar date, festivals and gan-zhi behind the date panel, on dates from almanacs.
 */
public class LunarCalendarTest {

    /**
     * Lunar strings and festivals come from a fresh instance. Gan-zhi uses the shared instance
     * (see ganZhi).
     */
    private final LunarCalenderUtils lunar = new LunarCalenderUtils();

    @Test
    public void lunarDates() {
        assertEquals("农历正月初一", lunar.getLunarString(2024, 2, 10));
        assertEquals("农历腊月三十", lunar.getLunarString(2024, 2, 9));
        // The day before 1900-01-31, the earliest date tested, yields an empty string.
        assertEquals("", lunar.getLunarString(1900, 1, 30));
    }

    @Test
    public void leapMonthsFollowTheirMonth() {
        // In 2023 the second month has 30 days, so the leap second month starts on 22 March.
        assertEquals("农历二月三十", lunar.getLunarString(2023, 3, 21));
        assertEquals("农历闰二月初一", lunar.getLunarString(2023, 3, 22));
        // A leap month repeats the number but not the festival: 闰二月初二 is no 龙抬头.
        assertEquals("龙抬头", lunar.getFestival(2023, 2, 21));
        assertEquals("", lunar.getFestival(2023, 3, 23));
    }

    @Test
    public void festivals() {
        assertEquals("春节", lunar.getFestival(2024, 2, 10));
        // 2024's twelfth month has 29 days, so 除夕 is its 29th.
        assertEquals("除夕", lunar.getFestival(2025, 1, 28));
        // Two festivals on one day are joined by a space, the solar one first.
        assertEquals("情人节 元宵节", lunar.getFestival(2014, 2, 14));
        assertEquals("", lunar.getFestival(2024, 10, 2));
    }

    @Test
    public void ganZhiChangesYearAndMonthAtTheSolarTerms() {
        // 立春 2024 fell on 4 February, 16:27 Beijing time.
        assertEquals("癸卯年 乙丑月 丁酉日", ganZhi(2024, 2, 3));
        assertEquals("甲辰年 丙寅月 戊戌日", ganZhi(2024, 2, 4));
        assertEquals("己亥年 丁丑月 甲辰日", ganZhi(1900, 1, 31));
    }

    /**
     * initGanZhi stores its result on the shared instance, so getGanZhi must read it right after.
     */
    private static String ganZhi(int year, int month, int day) {
        LunarCalenderUtils.getInstance().initGanZhi(year, month, day);
        return LunarCalenderUtils.getInstance().getGanZhi();
    }
}
