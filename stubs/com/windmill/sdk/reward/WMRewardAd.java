/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) { this.request = request; }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    public void loadAd() {
        ready = true;
        WMRewardAdListener l = listener;
        if (l != null) post(() -> l.onVideoAdLoadSuccess(request.getPlacementId()));
    }

    public boolean isReady() { return ready; }

    /** Plays the video to its end: start, reward, end, close. */
    public void show(Activity activity, Map<String, String> options) {
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId());
        WMRewardAdListener l = listener;
        post(() -> {
            l.onVideoAdPlayStart(info);
            l.onVideoRewarded(info, new WMRewardInfo(true));
            l.onVideoAdPlayEnd(info);
            l.onVideoAdClosed(info);
        });
    }

    public void destroy() { listener = null; }

    private static void post(Runnable r) { new android.os.Handler(android.os.Looper.getMainLooper()).post(r); }
}
