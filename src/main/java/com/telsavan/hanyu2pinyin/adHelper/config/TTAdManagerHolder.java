package com.telsavan.hanyu2pinyin.adHelper.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telsavan.hanyu2pinyin.adHelper.AdConstants;

/**
 * Initialises the Pangle ad SDK with the app's id (after privacy consent, App.onCreate) and hands
 * out its ad manager.
 */
public class TTAdManagerHolder {

    /**
     * Call this before get(), which only returns the manager of an initialised SDK.
     */
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AdConstants.getTtAppId())
                .build());
    }

    /**
     * Returns the SDK's own manager; nothing is cached here.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
