/*
 * Returns true as soon as one build string matches a known emulator pattern. Otherwise it asks the
 * sensor service for an accelerometer and treats a missing service or a missing sensor as an
 * emulator too.
 */
package com.example.auxiliarytools.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * Tells an emulator from a phone by its build properties and its sensors.
 */
public class EmulatorUtils {

    public static boolean isEmulator(Context context) {
        // Null build fields become empty strings, so the startsWith, contains and equals calls
        // below cannot throw.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)) {
            return true;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A device without an accelerometer counts as an emulator even when every build check
        // passed.
        return sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null;
    }
}
