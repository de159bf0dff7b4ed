package com.telsavan.hanyu2pinyin.utils;

import java.util.regex.Pattern;

/**
 * Checks on strings: Chinese characters and Chinese mobile numbers.
 */
public class StringUtils {
    // The same CJK range that the pinyin conversion treats as Chinese.
    private static final Pattern CHINESE = Pattern.compile("[\u4E00-\u9FA5]+");
    /**
     * Exactly eleven digits with the first one 1. A leading +86, spaces or dashes make it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /**
     * @return whether the string is not empty and made of Chinese characters only.
     */
    public static boolean isChinese(String str) {
        // matches() needs the whole string to match, so "" and mixed text such as "你a" give false,
        // and so does null.
        return str != null && CHINESE.matcher(str).matches();
    }

    /**
     * @return whether the string is an 11-digit number starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
