package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * the price and source of a shown ad (never shown in the stand-in).
 */
public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    String getSlotId();
}
