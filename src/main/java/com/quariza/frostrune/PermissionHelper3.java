package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class PermissionHelper3 implements PermissionHandler {

    private final WeakReference<Context> contextRef;


    public PermissionHelper3(Context mContext) { this.contextRef = new WeakReference<>(mContext); }

    @Override
    public final void requestPermissions(Activity activity, String[] permissions, ResultCallback callback) {

        if (Build.VERSION.SDK_INT >= 23 && PackageUtils.getTargetSdkVersion((Context) activity) < 23) {
            callback.onSuccess();
            return;
        }

        if (permissions == null || permissions.length <= 0) {
            callback.onSuccess();
            return;
        }
        long sum = (long) hashCode();
        for (String permission : permissions) {
            sum += (long) permission.hashCode();
        }

        PermissionHelper2.request(String.valueOf(sum), permissions, new PermissionHelper2.PermissionCallback() {
            @Override
            public final void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public final void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        return;
    }

    @Override
    public final boolean hasPermission(Context context, String permission)
    {
        Context target = context == null ? SdkContext.getContext() : context;
        return PermissionHelper.getInstance().isGranted(target, permission);
    }



}
