/*
 * Registers a receiver for package-added broadcasts on the given activity and reports the package
 * name from each broadcast's data. The field keeps only the latest receiver, so each
 * registerInstallReceiver needs one matching unregisterInstallReceiver.
 */
package com.example.auxiliarytools.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for newly installed packages while registered and reports each package name.
 */
public class InstallReceiverManager {
    private final Activity activity;
    private final InstallCallback callback;
    private BroadcastReceiver receiver;

    public interface InstallCallback {
        void installSuccessCallback(String packageName);
    }

    public InstallReceiverManager(Activity activity, InstallCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void registerInstallReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() != null) {
                    // For a package: URI the scheme-specific part is the bare name;
                    // package:com.example.app gives com.example.app.
                    callback.installSuccessCallback(intent.getData().getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED intents carry a package: URI, so the filter matches them only once
        // this data scheme is added.
        filter.addDataScheme("package");
        activity.registerReceiver(receiver, filter);
    }

    public void unregisterInstallReceiver() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Nulling the field turns a second unregister into a no-op instead of an
            // IllegalArgumentException from the activity.
            receiver = null;
        }
    }
}
