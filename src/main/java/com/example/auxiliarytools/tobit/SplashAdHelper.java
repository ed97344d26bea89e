/*
 * Shows a splash ad in a full-screen container laid over the activity's window: loadAd attaches
 * the container, loads the ad and shows it there once loading succeeds. When loading fails or the
 * ad closes, the container is emptied and hidden and the given SplashAdListener receives onError
 * or onFinish; onSkip is not called here.
 */
package com.example.auxiliarytools.tobit;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

public class SplashAdHelper {
    private Activity activity;
    private WMSplashAd splashAd;
    private ViewGroup splashLY;

    public SplashAdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is called without a null check, so callers must pass one.
     */
    public void loadAd(SplashAdListener splashAdListener) {
        initViewGroup(activity);
        WMSplashAdRequest adRequest;
        // The request uses the text "0" as the user id and passes no extra options, unlike the
        // other helpers, which read a user id.
        adRequest = new WMSplashAdRequest(Constant.splashId, String.valueOf(0), null);
        splashAd = new WMSplashAd(activity, adRequest, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                Log.d("windSDK", "onSplashAdSuccessPresent");
            }

            @Override
            public void onSplashAdSuccessLoad(String s) {
                Log.d("windSDK", "onSplashAdSuccessLoad");
                // loadAdOnly below only loads, so the ad is shown here in the container.
                splashAd.showAd(splashLY);
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
                Log.d("windSDK", "加载失败:  code: " + windMillError.getMessage() + " message: " + windMillError.getMessage());
                Log.d("windSDK", "onSplashAdFailToLoad");
                // Removing and hiding the container uncovers the activity content beneath it.
                if (splashLY != null) {
                    splashLY.removeAllViews();
                    splashLY.setVisibility(View.GONE);
                }
                splashAdListener.onError();
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                Log.d("windSDK", "onSplashAdClicked");
            }


            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                Log.d("windSDK", "onSplashClosed");
                if (splashLY != null) {
                    splashLY.removeAllViews();
                    splashLY.setVisibility(View.GONE);
                }
                splashAdListener.onFinish();
            }
        });
        splashAd.loadAdOnly();

    }

    private void initViewGroup(Activity activity) {
        // Each call adds another container to the decor view and keeps only the newest one in
        // splashLY.
        splashLY = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(splashLY, rlp);
    }

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

}
