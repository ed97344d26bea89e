/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {
    public static void requestPermission(Activity activity) { }
}
