/*
 * Receiver for the page's logout and rewarded-video requests, implemented by the hosting activity.
 */
package com.example.auxiliarytools.webview;

public interface AndroidWebListener {
    /**
     * 退出登录
     */
    void exitLogin();
    /**
     * 展示激励视频
     */
    void showMotivationalVideo(String advertisingId, int showAdCount, boolean isDownloadApplication);
}
