package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * one reason for not wanting an ad, by its shown name.
 */
public interface FilterWord {
    String getName();
}
