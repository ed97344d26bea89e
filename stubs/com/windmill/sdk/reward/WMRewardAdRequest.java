/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.reward;

import com.windmill.sdk.AdRequest;

import java.util.Map;

public class WMRewardAdRequest extends AdRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) { super(placementId, userId, options); }
}
