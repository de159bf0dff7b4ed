package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * the settings TTAdSdk.init takes; the app gives only its app id.
 */
public final class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            // The app id is dropped, unlike Pangle's builder, which keeps it.
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
