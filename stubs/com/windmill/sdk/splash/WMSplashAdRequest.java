/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.splash;

import com.windmill.sdk.AdRequest;

import java.util.Map;

public class WMSplashAdRequest extends AdRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) { super(placementId, userId, options); }
}
