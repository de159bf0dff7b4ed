package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * the mediation side of a loaded ad (never loaded in the stand-in).
 */
public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
