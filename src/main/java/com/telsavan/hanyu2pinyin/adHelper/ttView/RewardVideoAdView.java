/*
 * Plays a reward video and turns a completed viewing into a three-hour ad-free period. showVideo
 * shows a loading dialog and requests the ad; once the video is cached, it hides the dialog and
 * plays it. The listener records whether a reward arrived. On close it either extends the period
 * through AdSwitch or shows a warning toast. One shared instance holds the reward flag, so the
 * flag reflects the most recent showVideo call.
 */
package com.telsavan.hanyu2pinyin.adHelper.ttView;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.telsavan.hanyu2pinyin.adHelper.AdSwitch;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseActivity;

public class RewardVideoAdView {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RewardVideoAdView instance;

    private RewardVideoAdView() {
    }

    public static RewardVideoAdView getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdView.class) {
                if (instance == null) {
                    instance = new RewardVideoAdView();
                }
            }
        }
        return instance;
    }

    /**
     * Reset at the start of each showVideo and set by onRewardArrived. onAdClose reads it to
     * choose between granting the reward and showing an error.
     */
    private boolean rewardVerify = false;

    public void showVideo(BaseActivity baseActivity) {
        baseActivity.showDialog("正在获取广告");
        rewardVerify = false;
        // A new loader for each call, tied to the calling activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(baseActivity);
        adNative.loadRewardVideoAd(buildRewardAdslot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's code is passed on, but adVideoError only shows the message.
                adVideoError(code, "广告播放失败，请稍后重试");
                baseActivity.dismissDialog();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // Playback waits for the cached callback rather than onRewardVideoAdLoad, which
                // does nothing.
                baseActivity.dismissDialog();
                showRewardAd(baseActivity, ttRewardVideoAd);

            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    private void showRewardAd(Activity act, TTRewardVideoAd ttRewardVideoAd) {
        if (act == null || ttRewardVideoAd == null) {
            adVideoError(-1, "广告加载失败");
            return;
        }

        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                MediationBaseManager adManager = ttRewardVideoAd.getMediationManager();
                if (adManager != null && adManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = adManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();//渠道返回的ecpm
                    String sdkName = showEcpm.getSdkName();//返回ecpm的sdk名称
                    String slotId = showEcpm.getSlotId();//广告位id
                }
            }

            @Override
            public void onAdClose() {
                // Closing without a reward arrival shows an error toast instead of granting time.
                if (rewardVerify) {
                    adVideoFinish();
                } else {
                    adVideoError(-1, "广告播放未完成");
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onVideoError() {
                adVideoError(-1, "广告视频错误");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Set whatever isRewardValid says, so any reward-arrived callback counts.
                rewardVerify = true;
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
        ttRewardVideoAd.showRewardVideoAd(act);
    }

    private AdSlot buildRewardAdslot() {
        return new AdSlot.Builder()
                .setCodeId("102899733") //广告位id
                .setOrientation(1) //期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false) //是否静音
                        .build())
                .build();
    }

    public void adVideoFinish() {
        // 3 hours: 60 * 60 * 1000 * 3 = 10,800,000 ms, well within int range. AdSwitch adds it on
        // top of any time left.
        AdSwitch.setGitVipStamp(60 * 60 * 1000 * 3);
    }

    public void adVideoError(int code, String msg) {
        AppInstance.showToastWarning(msg);
    }
}
