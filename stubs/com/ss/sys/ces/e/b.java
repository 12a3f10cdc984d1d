// Stand-in for a device-fingerprint SDK (com.ss.sys.ces), which is not served: hands out the plain client.
package com.ss.sys.ces.e;

import android.content.Context;

public final class b {
    public static a a(Context context, String appId) {
        return new a(appId);
    }
}
