package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;

public interface PermissionHandler {
    void requestPermissions(Activity activity, String[] permissions, ResultCallback callback);

    void onRequestPermissionsResult(String[] permissions, int[] grantResults);

    boolean hasPermission(Context context, String permission);
}
