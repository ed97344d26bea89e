/*
 * Loads a Sigmob splash ad for the splash placement and, once loading succeeds, shows it over the
 * activity window's decor view. loadAd creates the WindSplashAD with a listener and stores it in
 * splashAd, and showAd and the close callback then use that field, so showAd must not run before
 * loadAd. A load or show failure calls onError, a close destroys the ad and then calls onFinish,
 * and a skip calls onSkip.
 */
package com.example.auxiliarytools.sigmob;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAdHelper {

    private Activity activity;
    private WindSplashAD splashAd;

    public SplashAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(SplashAdListener splashAdListener){
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("user_id", com.example.auxiliarytools.util.Constant.getUserID());
        //创建开屏请求
        WindSplashAdRequest request = new WindSplashAdRequest(Constant.splashId, com.example.auxiliarytools.util.Constant.getUserID(), options);
        splashAd = new WindSplashAD(request, new WindSplashADListener() {

            @Override
            public void onSplashAdShow(String placeId) {
                Log.d("windSDK", "------onSplashAdShow------" + placeId);
            } @Override
            public void onSplashAdLoadSuccess(String placeId) {
                Log.d("windSDK", "------onSplashAdLoadSuccess------" + placeId);
                showAd();
            } @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placeId) {
                Log.d("windSDK", "------onSplashAdLoadFail------" + placeId);
                splashAdListener.onError();
            } @Override
            public void onSplashAdShowError(WindAdError windAdError, String placeId) {
                Log.d("windSDK", "------onSplashAdShowError------" + placeId);
                splashAdListener.onError();
            } @Override
            public void onSplashAdClick(String placeId) {
                Log.d("windSDK", "------onSplashAdClick------" + placeId);
            } @Override
            public void onSplashAdClose(String placeId) {
                // The ad is destroyed before the listener is told, so it cannot be shown again
                // after a close.
                splashAd.destroy();
                splashAdListener.onFinish();
            }
            @Override
            public void onSplashAdSkip(String placeId) {
                splashAdListener.onSkip();
            }
        });

        splashAd.loadAd();
    }

    private void showAd() {
        // The ad is attached to the decor view, the top-level view of the activity window, so it
        // covers the whole screen and the caller supplies no container.
        splashAd.show((ViewGroup) activity.getWindow().getDecorView());
    }

    public void destroy() {

    }

}
