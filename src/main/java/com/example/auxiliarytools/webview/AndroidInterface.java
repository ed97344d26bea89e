/*
 * Exposes two methods to page JavaScript through the WebView bridge and forwards each call to an
 * optional listener. With no listener set, calls from the page are silently dropped.
 */
package com.example.auxiliarytools.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

public class AndroidInterface {

    private AgentWeb agent;
    private Activity context;
    private AndroidWebListener listener;

    public AndroidInterface(AgentWeb agent, Activity context) {
        this.agent = agent;
        this.context = context;
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void exitLogin() {
        // Methods marked JavascriptInterface are invoked on the WebView's bridge thread, not the
        // main thread, so the listener also runs on that thread.
        if (listener != null) {
            listener.exitLogin();
        }
    }

    /**
     * 展示激励视频
     */
    @JavascriptInterface
    public void showMotivationalVideo(String advertisingId, int showAdCount, boolean isDownloadApplication) {
        if (listener != null) {
            listener.showMotivationalVideo(advertisingId, showAdCount, isDownloadApplication);
        }
    }

    public AndroidWebListener getListener() {
        return listener;
    }

    public void setListener(AndroidWebListener listener) {
        this.listener = listener;
    }
}
