package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * the settings TTAdSdk.init takes; the app gives only its app id.
 */
public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
