package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * makes the loader of ads for a context.
 */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
