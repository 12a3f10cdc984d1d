package com.ss.sys.ces.e;

import android.content.Context;

/** Stand-in for com.ss.sys.ces, a device-fingerprint SDK (not served here): hands out the plain client. */
public final class b {
    public static a a(Context context, String appId) {
        return new a();
    }
}
