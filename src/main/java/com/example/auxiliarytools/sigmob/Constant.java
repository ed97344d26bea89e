/*
 * Holds public static, non-final placement ids and app credentials; in this package the splash and
 * reward helpers read splashId and rewardId when they build their load requests.
 */
package com.example.auxiliarytools.sigmob;

public class Constant {
    /**
     * 开屏广告位id
     */
    public static String splashId = "YOUR_SPLASH_PLACEMENT_ID";

    /**
     * 激励视频广告位id
     */
    public static String rewardId = "YOUR_REWARD_PLACEMENT_ID";

    /**
     * 应用id
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * 应用key
     */
    public static String appKey = "YOUR_APP_KEY";
    /**
     * tobit开屏广告位id
     */
    public static String tobitsplashId = "YOUR_TOBIT_SPLASH_PLACEMENT_ID";

}
