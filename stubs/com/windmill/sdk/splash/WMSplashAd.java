/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        WMSplashAdListener l = listener;
        if (l != null) post(() -> l.onSplashAdSuccessLoad(request.getPlacementId()));
    }

    /** Presents the ad in the container, then closes it. */
    public void showAd(ViewGroup container) {
        AdInfo info = new AdInfo(request.getPlacementId());
        WMSplashAdListener l = listener;
        post(() -> {
            l.onSplashAdSuccessPresent(info);
            l.onSplashClosed(info, null);
        });
    }

    public void destroy() { listener = null; }

    private static void post(Runnable r) { new android.os.Handler(android.os.Looper.getMainLooper()).post(r); }
}
