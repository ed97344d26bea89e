/*
 * Loads one interstitial ad for the given activity and shows it as soon as the load succeeds, so a
 * single loadAd call drives the whole load-then-show flow. SDK callbacks are logged and passed to
 * an optional InterstitialAdListener: a click becomes onClick, a close becomes onFinish, and load
 * or play failures become onError. destroy releases the ad created by the latest loadAd.
 */
package com.example.auxiliarytools.tobit;

import android.app.Activity;
import android.util.Log;

import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class InterstitialHelper {
    private Activity activity;
    private WMInterstitialAd windInterstitialAd;
    private WindRewardVideoAd windRewardedVideoAd;
    public static boolean isInstallSuccess = false;
    //是否点击广告
    public static boolean isClickAd = false;
    //是否领取奖励
    public static boolean isReceiveReward = false;
    private boolean isDownloadApplication = false;
    /**
     * Optional; it stays null when the one-argument constructor is used, which is why every
     * callback checks it before forwarding.
     */
    InterstitialAdListener interstitialAdListener;

    public InterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    public InterstitialHelper(Activity activity, InterstitialAdListener interstitialAdListener) {
        this.activity = activity;
        this.interstitialAdListener = interstitialAdListener;
    }


    /**
     * Each call builds a fresh request and ad object and stores it in windInterstitialAd, which
     * the success callback reads back in order to show it.
     */
    public void loadAd() {

        Map<String, Object> options = new HashMap<>();
        // Constant.userID is null by default, and String.valueOf turns it into the four-letter
        // text "null" here, while the request constructor gets the raw null.
        options.put("user_id", String.valueOf(Constant.userID));
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(Constant.interstitialId, Constant.userID, options);
        windInterstitialAd = new WMInterstitialAd(activity, request);
        windInterstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                Log.d("windSDK", "onInterstitialAdLoadSuccess");
                HashMap<String, String> option = new HashMap<>();
                option.put("scene_id", "567");
                option.put("scene_desc", "转盘抽奖");
                // Shows only when the stored ad is still present and reports ready, because
                // destroy may have cleared the field before this callback runs; when it does not
                // show, no listener call is made.
                if (windInterstitialAd != null && windInterstitialAd.isReady()) {
                    windInterstitialAd.show(activity, option);
                }

            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                Log.d("windSDK", "onInterstitialAdPlayStart");
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                Log.d("windSDK", "onInterstitialAdPlayEnd");
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                Log.d("windSDK", "onInterstitialAdClicked");
                if (interstitialAdListener != null) {
                    interstitialAdListener.onClick();
                }
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                Log.d("windSDK", "onInterstitialAdClosed");
                if (interstitialAdListener != null) {
                    interstitialAdListener.onFinish();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                Log.d("windSDK", "onInterstitialAdLoadError:" + windMillError.getErrorCode() + " " + windMillError.getMessage());
                if (interstitialAdListener != null) {
                    interstitialAdListener.onError();
                }

            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                Log.d("windSDK", "onInterstitialAdPlayError:" + windMillError.getErrorCode() + " " + windMillError.getMessage());
                if (interstitialAdListener != null) {
                    interstitialAdListener.onError();
                }

            }
        });
        // The listener is attached before loading starts, so no load result arrives without it.
        windInterstitialAd.loadAd();

    }

    /**
     * Nulls the field after destroying, so a second call does nothing.
     */
    public void destroy() {
        if (windInterstitialAd != null) {
            windInterstitialAd.destroy();
            windInterstitialAd = null;
        }
    }

}
