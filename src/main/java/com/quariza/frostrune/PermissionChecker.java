package com.quariza.frostrune;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionChecker {
    public static int check(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException(StringCipher.decode("", ""));
        } else {
            int res;
            try {
                res = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            } catch (Throwable t) {
                t.printStackTrace();
                res = Build.VERSION.SDK_INT >= 23 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            }
            return res;
        }
    }

    /** The active network's name as Android gives it (JsBridge's app info); null when there is none. */
    public static String getNetworkName(Context context) {
        try {
            android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info == null ? null : info.getTypeName();
        } catch (Throwable e) {
            return null;
        }
    }
}
