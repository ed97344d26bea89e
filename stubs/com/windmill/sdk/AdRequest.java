/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk;

import java.util.Map;

public class AdRequest {
    private final String placementId;

    public AdRequest(String placementId, String userId, Map<String, Object> options) { this.placementId = placementId; }

    public String getPlacementId() { return placementId; }
}
