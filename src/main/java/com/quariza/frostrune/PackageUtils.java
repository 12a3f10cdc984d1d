package com.quariza.frostrune;

import android.content.Context;

/** Package facts of the host app. */
public final class PackageUtils {
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
