/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk;

import android.content.Context;

import java.util.Map;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() { return INSTANCE; }

    public void setAdult(boolean adult) { }

    public void setPersonalizedAdvertisingOn(boolean on) { }

    public void setDebugEnable(boolean debug) { }

    public void initCustomMap(Map<String, String> map) { }

    public boolean startWithAppId(Context context, String appId) { return true; }

}
