/* Stand-in for the DeviceIdUtil library (not served): a device id computed from the device's own values. */
package com.chenzhou.qx.library;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdUtil {
    private static String deviceId = "";

    public static void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = UUID.nameUUIDFromBytes((androidId + Build.SERIAL + Build.FINGERPRINT).getBytes()).toString();
    }

}
