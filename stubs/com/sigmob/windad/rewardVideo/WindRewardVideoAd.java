/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) { this.request = request; }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) { this.listener = listener; }

    public void loadAd() {
        ready = true;
        WindRewardVideoAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onRewardAdLoadSuccess(request.getPlacementId()));
    }

    public boolean isReady() { return ready; }

    /** Plays the video to its end and reports the reward. */
    public void show(Map<String, String> options) {
        ready = false;
        String id = request.getPlacementId();
        WindRewardVideoAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onRewardAdPlayStart(id);
            l.onRewardAdRewarded(new WindRewardInfo(true), id);
            l.onRewardAdPlayEnd(id);
            l.onRewardAdClosed(id);
        });
    }

    public void destroy() { listener = null; }
}
