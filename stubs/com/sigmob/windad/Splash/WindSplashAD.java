/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoadSuccess(request.getPlacementId()));
    }

    /** Shows the ad in the container, then closes it. */
    public void show(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSplashAdShow(request.getPlacementId());
            listener.onSplashAdClose(request.getPlacementId());
        });
    }

    public void destroy() { }
}
