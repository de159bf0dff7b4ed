/*
 * Splash ad container that hands control back through SplashImpl.splashToNext. loadAd goes
 * straight to the next step while AdSwitch.isProcessing holds or ads are off. Otherwise it
 * requests a splash with a 3500 ms timeout and shows it in this layout once rendered. A load
 * failure, a render failure, a click and a close each advance, and a click also drops the
 * callback. onDestroy releases the mediation manager of the last shown ad.
 */
package com.telsavan.hanyu2pinyin.adHelper.ttView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.telsavan.hanyu2pinyin.adHelper.AdSwitch;
import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.utils.LogUtils;

public class SplashView extends FrameLayout {
    public static final String TAG = "SplashView";
    /**
     * 开屏广告加载超时时间（毫秒）
     */
    private static final int AD_TIME_OUT = 3500;
    private CSJSplashAd mCsjSplashAd;
    /**
     * Callback for leaving the splash. It is null when none was given or after a click, and then
     * showSplashAd and its listener no longer advance.
     */
    private SplashImpl splash;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AdSlot buildSplashAdslot() {
        return new AdSlot.Builder()
                .setCodeId("102899033")
                .setImageAcceptedSize(App.mScreenWidth, App.mScreenHeight + 200)//根据广告平台选择的尺寸，传相应尺寸
                .build();
    }

    public void loadAd(SplashImpl splash) {
        // Both early exits advance at once and never call the ad SDK.
        if (AdSwitch.isProcessing()) {
            if (splash != null)
                splash.splashToNext();
            return;
        }
        if (!AdSwitch.isMainShowAd()) {
            if (splash != null)
                splash.splashToNext();
            return;
        }
        // showSplashAd and its listener advance through this field, while the load and render fail
        // callbacks below use the parameter.
        this.splash = splash;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        adNative.loadSplashAd(buildSplashAdslot(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Shown only after rendering succeeds; onSplashLoadSuccess alone does nothing.
                showSplashAd(csjSplashAd, SplashView.this);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                LogUtils.e("kkmErr", "onSplashRenderFail:" + csjAdError.getMsg());
                if (splash != null)
                    splash.splashToNext();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (splash != null)
                    splash.splashToNext();
            }
        }, AD_TIME_OUT);
    }

    private void showSplashAd(CSJSplashAd splashAd, final FrameLayout container) {
        // Moves on to the next step rather than leaving the splash blank.
        if (splashAd == null || container == null) {
            if (splash != null)
                splash.splashToNext();
            return;
        }
        // Kept so that onDestroy can release its mediation manager.
        mCsjSplashAd = splashAd;
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                MediationBaseManager adManager = splashAd.getMediationManager();
                if (adManager != null && adManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = adManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();//渠道返回的ecpm
                    String sdkName = showEcpm.getSdkName();//返回ecpm的sdk名称
                    String slotId = showEcpm.getSlotId();//广告位id
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                // A click also advances; splash is dropped, so the later close doesn't advance
                // a second time.
                if (splash != null)
                    splash.splashToNext();
                splash = null;
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                if (splash != null)
                    splash.splashToNext();
            }
        });
        // The listener is set before this call, so the show, click and close events are caught.
        splashAd.showSplashView(container);
    }

    public void onDestroy() {
        // Does nothing if no ad was shown or the ad has no mediation manager.
        if (null != mCsjSplashAd && null != mCsjSplashAd.getMediationManager()) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    public interface SplashImpl {
        void splashToNext();
    }
}
