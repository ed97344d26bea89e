/*
 * Holds the ToBit app credentials and ad placement ids as mutable static strings, which the ad
 * helpers read when they build their requests.
 */
package com.example.auxiliarytools.tobit;

public class Constant {

    //ToBit中申请的应用id
    public static String appId = "YOUR_APP_ID";
    //ToBit中申请的应用key
    public static String appKey = "YOUR_APP_KEY";

    //ToBit中获取的激励视频广告位
    public static String rewardId = "YOUR_REWARD_PLACEMENT_ID";
    //ToBit中获取的开屏广告位
    public static String splashId = "YOUR_SPLASH_PLACEMENT_ID";
    //ToBit中获取的插屏广告位
    public static String interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    //ToBit不传渠道userID
    public static String userID = null;

}
