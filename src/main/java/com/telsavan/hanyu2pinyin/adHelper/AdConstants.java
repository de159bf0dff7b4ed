/*
 * Central lookup of ad identifiers. Two app-id getters return placeholder strings, and the rest
 * return fixed slot ids for splash, native, interstitial, banner, draw, express and reward-video
 * placements. Every getter is static and returns a literal, so callers read ids without creating
 * an instance.
 */
package com.telsavan.hanyu2pinyin.adHelper;

public class AdConstants {

    public final static String getTtAppId() {
        return "YOUR_TT_APP_ID";
    }

    public static final String getTxAdAppId() {
        return "YOUR_TX_APP_ID";
    }

    public static String getSplashAdId() {
        return "9011910257330006";
    }

    public static String getNativeUnifiedAdId() {
        return "2071919316249469";
    }

    public static String getUnifiedInterstitialAdId() {
        return "6031210347496679";
    }

    //----------头条------
    public static String getTTBannerAdId() {
        return "954097318";
    }

    /**
     * DrawAdView uses this as the code id of its draw slot.
     */
    public static String getTTDrawAdId() {
        return "945271313";
    }

    public static String getTTSplashAdId() {
        return "888594430";
    }

    public static String getExpressAdId() {
        return "3091517317768411";
    }

    public static String getRewardVideoAdId() {
        return "954097315";
    }


}
