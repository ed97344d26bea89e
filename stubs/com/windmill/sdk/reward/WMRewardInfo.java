/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) { this.reward = reward; }

    @Override
    public String toString() { return "WMRewardInfo{reward=" + reward + "}"; }
}
