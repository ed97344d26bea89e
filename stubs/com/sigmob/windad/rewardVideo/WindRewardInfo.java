/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) { this.reward = reward; }

    @Override
    public String toString() { return "WindRewardInfo{reward=" + reward + "}"; }
}
