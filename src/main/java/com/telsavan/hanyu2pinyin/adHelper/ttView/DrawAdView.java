/*
 * Draw-style express ad container that sizes itself from its own measured width. loadExpressAd
 * checks AdSwitch and defers the request with post. The request asks for one ad with height width
 * / 1.78, and the loaded ad is then rendered; its view is added only on render success. Old
 * content is cleared when a load starts, on a load error, on a dislike choice and when the dislike
 * dialog shows.
 */
package com.telsavan.hanyu2pinyin.adHelper.ttView;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telsavan.hanyu2pinyin.adHelper.AdConstants;
import com.telsavan.hanyu2pinyin.adHelper.AdSwitch;
import com.telsavan.hanyu2pinyin.adHelper.DislikeDialog;
import com.telsavan.hanyu2pinyin.adHelper.config.TTAdManagerHolder;
import com.telsavan.hanyu2pinyin.utils.DensityUtil;
import com.telsavan.hanyu2pinyin.utils.LogUtils;

import java.util.List;

public class DrawAdView extends FrameLayout {
    private TTAdNative mTTAdNative;
    /**
     * The last loaded ad, replaced on each successful load.
     */
    private TTNativeExpressAd mTTAd;

    public DrawAdView(Context context) {
        this(context, null);
    }

    public DrawAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void loadExpressAd() {
        if (!AdSwitch.isMainShowAd()) {
            return;
        }
        // Posted so the request runs after layout, when getMeasuredWidth() holds the real width
        // instead of 0.
        post(() -> {
            _loadExpressAd();
        });
    }

    private void _loadExpressAd() {
        removeAllViews();
        // The SDK size is given in dp: 1080 px at density 3 gives 360 dp, and the slot height is
        // 360 / 1.78 ≈ 202.2 dp.
        float expressViewWidth = DensityUtil.px2dp(getContext(), getMeasuredWidth());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConstants.getTTDrawAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth * 1.0f / 1.78f)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // The view arrives asynchronously through onRenderSuccess, which bindAdListener
                // sets up.
                mTTAd.render();
            }

        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.e("kkmErr", "onRenderSuccess - " + width + " - " + height);
                // Replaces any earlier ad. The view is laid out at the container's pixel width
                // with the same 1.78 ratio, so 1080 px wide gives 606 px tall.
                removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getMeasuredWidth(),
                        (int) (getMeasuredWidth() * 1.0f / 1.78f));
                addView(view, lp);
            }
        });
        bindDislike(ad);
        ad.getInteractionType();
    }

    private void bindDislike(TTNativeExpressAd ad) {
        List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
        // Without filter words, no custom dialog is attached.
        if (words == null || words.isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), words, true);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                removeAllViews();
            }
        });
        // As soon as the dialog shows, the ad is removed and the dialog is dismissed.
        dislikeDialog.setOnShowListener((DialogInterface dialogInterface) -> {
            removeAllViews();
            dialogInterface.dismiss();
        });
        ad.setDislikeDialog(dislikeDialog);
    }

}
