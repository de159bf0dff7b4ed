package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * the SDK's own "not interested" choice on an ad.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
