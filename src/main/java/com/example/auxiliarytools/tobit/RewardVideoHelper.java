/*
 * Loads a rewarded video and, when asked to show it, covers the wait with a loading dialog, shows
 * the ad once it loads and reports the outcome to a RewardVideoListener. The ad object and the
 * click and reward flags are static and shared by every instance; constructing a helper resets
 * both flags. initAd only preloads, while loadAd(listener) loads and shows. Both go through the
 * private loadAd, which retries load errors and gives up through a 15-second timer.
 */
package com.example.auxiliarytools.tobit;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.auxiliarytools.utils.RewardVideoListener;
import com.example.auxiliarytools.widget.LoadingDialog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoHelper {
    private Activity activity;
    /**
     * Shared by all instances; the soft reference lets the garbage collector drop a cached ad, and
     * in that case the next load builds a new one.
     */
    public static SoftReference<WMRewardAd> windRewardedVideoAd;
    /**
     * Set by the click callback and read on close; like isVideoComplete, only initInfo resets it to
     * false.
     */
    public static boolean isClickAd = false;
    /**
     * Set by onVideoRewarded and read on close to decide whether videoComplete is reported; only
     * initInfo clears it.
     */
    public static boolean isVideoComplete = false;
    private LoadingDialog loadingDialog;
    private boolean isDownloadApplication = false;
    boolean cancelLoadingEnable = true;
    //广告是否加载
    private boolean isLoadAdvertisement = false;
    /**
     * Set when a showing call has given up and told its listener there is no ad (every load
     * failed, or 15 seconds passed): its pending check then does nothing, and a load that
     * succeeds later shows nothing. A new showing call clears it.
     */
    private boolean isGiveUp = false;

    /**
     * Counts consecutive load errors for the retry limit; it is reset on success, on the final
     * error and when the timeout fires.
     */
    private int errorCount = 0;

    public RewardVideoHelper(Activity activity) {
        this.activity = activity;
        initInfo();
    }

    public RewardVideoHelper(Activity activity, boolean isDownloadApplication, boolean cancelLoadingEnable) {
        this.activity = activity;
        this.isDownloadApplication = isDownloadApplication;
        this.cancelLoadingEnable = cancelLoadingEnable;
        initInfo();
    }

    public void initInfo() {
        isVideoComplete = false;
        isClickAd = false;
    }

    public void initAd() {
        loadAd(false, null);
    }

    public void loadAd(RewardVideoListener rewardVideoListener) {
        isGiveUp = false;
        loadAd(true, rewardVideoListener);
    }


    /**
     * showAdStatus decides whether the loading dialog, the timeout and the automatic show run; the
     * callbacks registered below capture both parameters.
     */
    private void loadAd(boolean showAdStatus, RewardVideoListener rewardVideoListener) {
        if (showAdStatus) {
            // Cancels a dialog left over from an earlier call before the reference is replaced, so
            // only the newest dialog is tracked.
            if (loadingDialog != null) {
                loadingDialog.cancelDialog();
            }
            loadingDialog = new LoadingDialog(activity, null, cancelLoadingEnable);
            loadingDialog.showDialog();
            // Each showing call, retries included, schedules its own 15-second check; a check acts
            // only if nothing has loaded since the latest reset of isLoadAdvertisement and the call
            // has not given up already, so at most one of them acts.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (!isLoadAdvertisement && !isGiveUp) {
                    Log.d("windSDK", "------没有加载到广告，准备关闭广告------");
                    isGiveUp = true;
                    errorCount = 0;
                    //超时未加载到广告，通知无广告
                    if (rewardVideoListener != null) {
                        rewardVideoListener.noAdvertising();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.cancelDialog();
                    }
                    //关闭当前页面（主页和网页页面除外）
                    if (ActivityUtils.getTopActivity() != null && !ActivityUtils.getTopActivity().toString().contains("MainActivity") && !ActivityUtils.getTopActivity().toString().contains("WebViewActivity")) {
                        ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                    }
                }
            }, 15000);
        }
        // Cleared before every load attempt, so the timeout reflects the current attempt and not
        // an earlier success.
        isLoadAdvertisement = false;
        // A new ad object is created only when none is cached or the soft reference has been
        // cleared; otherwise the shared ad is loaded again.
        if (windRewardedVideoAd == null || windRewardedVideoAd.get() == null) {
            Map<String, Object> options = new HashMap<>();
            options.put("user_id", com.example.auxiliarytools.util.Constant.getUserID());
            WMRewardAdRequest request = new WMRewardAdRequest(Constant.rewardId, com.example.auxiliarytools.util.Constant.getUserID(), options);
            WMRewardAd rewardAd = new WMRewardAd(activity, request);

            windRewardedVideoAd = new SoftReference<>(rewardAd);
        }
        // The listener is set on every call and replaces the callbacks from earlier calls, so only
        // the latest showAdStatus and listener receive results.
        windRewardedVideoAd.get().setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                if (loadingDialog != null) {
                    loadingDialog.cancelDialog();
                }
                Log.d("windSDK", "------onVideoAdLoadSuccess------" + s);
                isLoadAdvertisement = true;
                errorCount = 0;
                // A preload from initAd stops here, and the ad stays cached for a later call that
                // shows it; so does a showing call that has given up.
                if (showAdStatus && !isGiveUp) {
                    showAd();
                }
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                //视频播放结束
                Log.d("windSDK", "------onVideoAdPlayEnd------" + adInfo.getPlacementId());
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                //视频开始播放
                Log.d("windSDK", "------onVideoAdPlayStart------" + adInfo.getPlacementId());
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                //广告点击
                Log.d("windSDK", "------onVideoAdClicked------" + adInfo.getPlacementId());
                isClickAd = true;
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                //视频广告播放完成或中途关闭
                Log.d("windSDK", "------onVideoAdClosed------" + adInfo.getPlacementId());
                // The two flags are checked independently, so a viewer who clicked and also earned
                // the reward gets advertiseClick followed by videoComplete.
                if (isClickAd && rewardVideoListener != null) {
                    rewardVideoListener.advertiseClick();
                }
                if (isVideoComplete && rewardVideoListener != null) {
                    rewardVideoListener.videoComplete();
                }
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                //视频广告达到播放进度时的凭证，达到进度才可给奖励。
                Log.d("windSDK", "------onVideoRewarded------" + wmRewardInfo.toString() + ":" + adInfo.getPlacementId());
                isVideoComplete = true;
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                errorCount++;
                // errorCount goes 1, 2, 3 on the first three errors and each starts a fresh
                // loadAd, so the fourth error is the first one reported: four load attempts in
                // all.
                if (errorCount <= 3) {
                    loadAd(showAdStatus, rewardVideoListener);
                    return;
                }

                if (loadingDialog != null) {
                    loadingDialog.cancelDialog();
                }
                String message = "激励视频 加载失败:  code: " + windMillError.getErrorCode() + " message: " + windMillError.getMessage();
                com.example.auxiliarytools.util.Constant.sendErrorLog(message);
                Log.d("windSDK", "------onVideoAdLoadError------" + windMillError.toString() + ":" + s);

                // Reset so that a later loadAd gets its full three retries again.
                errorCount = 0;
                isGiveUp = true;
                if (rewardVideoListener != null)
                    rewardVideoListener.noAdvertising();
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {
                if (loadingDialog != null) {
                    loadingDialog.cancelDialog();
                }
                Log.d("windSDK", "------onVideoAdPlayError------" + windMillError.toString() + ":" + s);
                if (rewardVideoListener != null)
                    rewardVideoListener.noAdvertising();
            }
        });
        //加载广告
        windRewardedVideoAd.get().loadAd();
    }

    /**
     * 显示广告，激励给奖励
     */
    private void showAd() {
        // Shows with the scene options when the cached ad is ready; otherwise it reloads the same
        // ad, and because showAd runs only for showing calls, the callbacks on that ad call showAd
        // again on success.
        HashMap<String, String> option = new HashMap<>();
        option.put("scene_id", "567");
        option.put("scene_desc", "转盘抽奖");
        if (windRewardedVideoAd != null && windRewardedVideoAd.get().isReady()) {
            windRewardedVideoAd.get().show(activity, option);
        } else {
            if (windRewardedVideoAd != null) {
                Log.d("windSDK", "------Ad is not Ready------");
                windRewardedVideoAd.get().loadAd();
            }
        }
    }

    /**
     * Destroys the ad shared by every instance and clears the static reference, so the next load
     * in any instance creates a new ad.
     */
    public void destroy() {
        if (windRewardedVideoAd != null) {
            if (windRewardedVideoAd.get() != null)
                windRewardedVideoAd.get().destroy();
            windRewardedVideoAd = null;
        }
    }

}
