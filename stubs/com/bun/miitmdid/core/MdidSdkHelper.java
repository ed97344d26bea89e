/* Stand-in for the MSA OAID SDK (not served): answers as a device without an advertising id. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(false, () -> "");
        return 0;
    }
}
