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
}
