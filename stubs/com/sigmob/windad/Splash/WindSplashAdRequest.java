/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) { super(placementId, userId, options); }
}
