/*
 * Loads a Sigmob rewarded video for the reward placement, shows it as soon as it loads, and
 * reports the outcome to a RewardVideoListener. loadAd builds a fresh request tagged with the
 * current user id, stores the new ad in windRewardedVideoAd and registers a listener. When the SDK
 * reports load success, that listener calls showAd, which reads the same field. Earning the reward
 * calls videoComplete, while a load or play error calls noAdvertising; the other callbacks only
 * log. destroy releases the stored ad and clears the field.
 */
package com.example.auxiliarytools.sigmob;

import android.app.Activity;
import android.util.Log;

import com.example.auxiliarytools.utils.RewardVideoListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoHelper {

    private Activity activity;
    /**
     * Each loadAd call replaces this field and destroy sets it to null; showAd uses whichever ad
     * is stored when it runs.
     */
    private WindRewardVideoAd windRewardedVideoAd;

    public RewardVideoHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(RewardVideoListener rewardVideoListener) {
        Map<String, Object> options = new HashMap<String, Object>();

        options.put("user_id", com.example.auxiliarytools.util.Constant.getUserID());
        // The user id goes both into the options map and into the request's own user id argument.
        WindRewardAdRequest request = new WindRewardAdRequest(Constant.rewardId, com.example.auxiliarytools.util.Constant.getUserID(), options);

        // An ad left from an earlier call is destroyed, so its late load shows nothing.
        destroy();
        windRewardedVideoAd = new WindRewardVideoAd(request);
        windRewardedVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String placeID) {

                Log.d("windSDK", "------onRewardAdLoadSuccess------" + placeID);
                // Showing from the load callback means callers have no separate show step, so a
                // successful load leads straight into showAd.
                showAd();
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placeID) {

                Log.d("windSDK", "------onRewardAdPreLoadSuccess------" + Constant.rewardId);

            }

            @Override
            public void onRewardAdPreLoadFail(String placeID) {

                Log.d("windSDK", "------onRewardAdPreLoadFail------" + Constant.rewardId);
            }

            @Override
            public void onRewardAdPlayEnd(String placeID) {

                Log.d("windSDK", "------onRewardAdPlayEnd------" + placeID);
            }

            @Override
            public void onRewardAdPlayStart(String placeID) {

                Log.d("windSDK", "------onRewardAdPlayStart------" + placeID);
            }

            @Override
            public void onRewardAdClicked(String placeID) {

                Log.d("windSDK", "------onRewardAdClicked------" + placeID);
            }

            @Override
            public void onRewardAdClosed(String placeID) {

                Log.d("windSDK", "------onRewardAdClosed------" + placeID);
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placeID) {

                Log.d("windSDK", "------onRewardAdRewarded------" + windRewardInfo.toString() + ":" + placeID);
                // Only the rewarded callback reports completion, so ending or closing playback
                // without a reward leaves the listener uncalled.
                rewardVideoListener.videoComplete();
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placeID) {

                Log.d("windSDK", "------onRewardAdLoadError------" + error.toString() + ":" + placeID);
                rewardVideoListener.noAdvertising();
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placeID) {
                Log.d("windSDK", "------onRewardAdPlayError------" + error.toString() + ":" + placeID);
                // Load and play failures are both reported as noAdvertising, so the caller cannot
                // tell them apart.
                rewardVideoListener.noAdvertising();
            }
        });
        windRewardedVideoAd.loadAd();
    }

    private void showAd() {
        HashMap<String, String> option = new HashMap<String, String>();
        // 当前广告场景
        option.put("scene_id", "567");
        option.put("scene_desc", "转盘抽奖");
        // The null and isReady check covers a call after destroy or before the SDK has the ad
        // ready; in that case nothing is shown and only a log line is written.
        if (windRewardedVideoAd != null && windRewardedVideoAd.isReady()) {
            windRewardedVideoAd.show(option);
        } else {
            Log.d("windSDK", "------Ad is not Ready------");
        }
    }

    /**
     * Plain alias of loadAd.
     */
    public void getRewardVideo(RewardVideoListener rewardVideoListener) {
        loadAd(rewardVideoListener);
    }

    public void destroy() {
        if (windRewardedVideoAd != null) {
            windRewardedVideoAd.destroy();
            windRewardedVideoAd = null;
        }
    }

}
