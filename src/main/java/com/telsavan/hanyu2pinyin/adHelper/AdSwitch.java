/*
 * Decides whether ads are shown, and tracks an ad-earned reward period stored through SPUtils
 * under the key adgift_stamp as an absolute expiry time in milliseconds. isMainShowAd hides ads
 * while that period has time left, and otherwise hides them only for VIP users. setGitVipStamp
 * extends the period and posts refresh events.
 */
package com.telsavan.hanyu2pinyin.adHelper;

import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.utils.SPUtils;

public class AdSwitch {

    /**
     * True until a fixed epoch-millisecond cutoff; SplashView skips its ad while this holds.
     */
    public static final boolean isProcessing() {
        return System.currentTimeMillis() < 1716367806000L;
    }

    public static final boolean isMainShowAd() {
        long currentStamp = System.currentTimeMillis();
        long endStamp = getRemainderGiftStamp();
        if (endStamp > 0) {
            return false;
        }
        return !UserController.getInstance().isVip();
    }

    /**
     * 奖励到期前剩余的毫秒数
     */
    public static long getRemainderGiftStamp() {
        // Zero or negative once the stored expiry has passed.
        return SPUtils.getKLong("adgift_stamp") - System.currentTimeMillis();
    }

    /**
     * 累加时间戳
     */
    public static void setGitVipStamp(long addStamp) {
        long newStamp = System.currentTimeMillis() + addStamp;
        long oldStamp = getRemainderGiftStamp();
        // Unexpired time carries over: with 1 h left and 3 h added, the stored expiry becomes now
        // + 4 h. With nothing left, it is now + addStamp.
        SPUtils.saveKVLongCommit("adgift_stamp", oldStamp > 0 ? oldStamp + newStamp : newStamp);
        EventBusController.adGiftRefresh();
        EventBusController.userinfoChanged();
    }
}
