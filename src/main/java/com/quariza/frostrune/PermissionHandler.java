package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;

/** Runtime-permission handler of the download library (PermissionHelper3 is the default one). */
public interface PermissionHandler {
    void requestPermissions(Activity activity, String[] permissions, ResultCallback callback);

    void onRequestPermissionsResult(String[] permissions, int[] grantResults);

    boolean hasPermission(Context context, String permission);
}
