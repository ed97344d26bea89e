/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) { this.placementId = placementId; }

    public String getPlacementId() { return placementId; }
}
