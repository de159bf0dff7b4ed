package com.telsavan.hanyu2pinyin.utils;

import android.content.Context;
import android.provider.Settings;

import com.telsavan.hanyu2pinyin.app.App;

import java.util.Locale;

/**
 * Device facts: the Android id and whether the system language is Chinese.
 */
public class DeviceUtils {

    public static String getAndroidId() {
        return Settings.Secure.getString(App.sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isChinese(Context context) {
        // Only the language is compared, so every Chinese region counts.
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
