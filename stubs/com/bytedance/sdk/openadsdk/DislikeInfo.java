package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK, not served by any reachable registry; ads are not rebuilt:
 * the reasons a user can give for not wanting an ad.
 */
public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
