package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * init always succeeds, and every load answers its listener's error callback with "no ad" (code
 * 204, posted to the main thread as an answer from the network would be), so no ad is ever shown
 * and no reward granted. getAdManager() works before init, as BannerView asks for it early.
 */
public final class TTAdSdk {
    private static final int NO_AD_CODE = 204;
    private static final String NO_AD = "no ad";

    private static final TTAdManager MANAGER = context -> new NoAdNative();

    private TTAdSdk() {
    }

    /** There is nothing to set up: the stand-in serves no ads. */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class NoAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            handler.post(() -> listener.onError(NO_AD_CODE, NO_AD));
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            handler.post(() -> listener.onError(NO_AD_CODE, NO_AD));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            handler.post(() -> listener.onError(NO_AD_CODE, NO_AD));
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            // The timeout is ignored: the failure is posted at once, not after waiting.
            handler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD)));
        }
    }
}
