package com.quariza.frostrune;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class PermissionChecker2 {
    public static boolean isAppOpAllowed(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops == null || ops.checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
