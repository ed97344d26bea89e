/* Stand-in for the MetaSec device-security SDK (not served): init succeeds and the token is computed from the device own values. */
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MSManagerUtils {
    private static final Map<String, MSConfig> CONFIGS = new HashMap<>();
    private static String packageName = "";

    public static void init(Context context, MSConfig config) {
        packageName = context.getPackageName();
        CONFIGS.put(config.appId, config);
    }

    /** Hands the configured observer a token derived from the app, channel and device. */
    public static void initToken(String appId) {
        MSConfig config = CONFIGS.get(appId);
        if (config == null || config.observer == null) return;
        String seed = appId + "|" + config.channel + "|" + packageName + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        config.observer.onData(UUID.nameUUIDFromBytes(seed.getBytes()).toString());
    }
}
