/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) { this.request = request; }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        ready = true;
        if (listener != null) post(() -> listener.onInterstitialAdLoadSuccess(request.getPlacementId()));
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity, Map<String, String> options) {
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId());
        post(() -> {
            listener.onInterstitialAdPlayStart(info);
            listener.onInterstitialAdPlayEnd(info);
            listener.onInterstitialAdClosed(info);
        });
    }

    public void destroy() { listener = null; }

    private static void post(Runnable r) { new android.os.Handler(android.os.Looper.getMainLooper()).post(r); }
}
