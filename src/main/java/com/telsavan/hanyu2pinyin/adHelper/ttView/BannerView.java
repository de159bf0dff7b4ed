/*
 * Banner ad container. loadBannerAd checks AdSwitch, requests a banner through the ad SDK and, on
 * success, puts the first returned express view into this layout. Once the ad view is placed, a
 * transparent 50 dp square is laid over the top-end corner. Tapping it empties and hides the
 * layout, and choosing a dislike reason empties it. The hosting context must be an Activity,
 * because it is cast for the dislike callback.
 */
package com.telsavan.hanyu2pinyin.adHelper.ttView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.telsavan.hanyu2pinyin.adHelper.AdSwitch;
import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.utils.DensityUtil;

import java.util.List;

public class BannerView extends FrameLayout implements View.OnClickListener {
    /**
     * Created once per view from the SDK manager and reused for each load.
     */
    private TTAdNative mTTAdNative;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public void loadBannerAd() {
        // When ads are off (a reward period is active or the user is VIP), the view collapses with
        // GONE so it takes no layout space.
        if (!AdSwitch.isMainShowAd()) {
            this.setVisibility(View.GONE);
            return;
        }
        mTTAdNative.loadBannerExpressAd(buildBannerAdslot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // No ad returned: the layout stays as it was.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() <= 0) {

                    return;
                }

                // Only the first ad is used. getContext() must be an Activity, or this cast throws
                // ClassCastException.
                showBannerView((Activity) getContext(), ttNativeExpressAds.get(0), BannerView.this);
            }
        });
    }

    /**
     * 显示广告
     */
    private void showBannerView(Activity act, final TTNativeExpressAd bannerAd, final ViewGroup container) {
        if (bannerAd == null || container == null) {
            return;
        }
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                MediationBaseManager adManager = bannerAd.getMediationManager();
                if (adManager != null && adManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = adManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();//渠道返回的ecpm
                    String sdkName = showEcpm.getSdkName();//返回ecpm的sdk名称
                    String slotId = showEcpm.getSlotId();//广告位id
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {


            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

            }
        });

        bannerAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示

                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        View expressView = bannerAd.getExpressAdView();
        if (expressView != null) {
            // Old content is removed first, so repeated loads leave a single ad view.
            container.removeAllViews();
            container.addView(expressView);

            // Added after the ad view, so it is drawn on top of it and catches taps in that
            // corner.
            addCloseView();
        }
    }

    private void addCloseView() {
        int space = DensityUtil.dp2px(getContext(), 50);
        int margin = DensityUtil.dp2px(getContext(), 0);

        // A plain View with no background, so the tap target is invisible.
        View closeView = new View(getContext());
        closeView.setOnClickListener(this);
        FrameLayout.LayoutParams layoutPar = new FrameLayout.LayoutParams(space, space);
        layoutPar.gravity = Gravity.END | Gravity.TOP;
        addView(closeView, layoutPar);
    }

    @Override
    public void onClick(View v) {
        // Removes the ad and the close target together, then hides the banner. A later
        // loadBannerAd does not set the view back to VISIBLE.
        removeAllViews();
        this.setVisibility(GONE);
    }

    /**
     * banner广告
     */
    private AdSlot buildBannerAdslot() {
        // The requested size keeps a 300:130 ratio to the screen width: with App.mScreenWidth at
        // 1080, the height is 1080 / 300 * 130 = 468.
        return new AdSlot.Builder()
                .setCodeId("102899589")
                .setImageAcceptedSize(App.mScreenWidth, (int) (App.mScreenWidth * 1.0f / 300 * 130))
                .build();
    }

}
