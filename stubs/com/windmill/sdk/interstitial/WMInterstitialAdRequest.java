/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.interstitial;

import com.windmill.sdk.AdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends AdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) { super(placementId, userId, options); }
}
