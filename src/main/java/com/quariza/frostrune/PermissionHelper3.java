/*
 * Runs a permission request through CallbackRegistry and relays its outcome to the caller's
 * ResultCallback. It reports completion at once when no request is needed. Permission checks
 * delegate to the PermissionHelper singleton.
 */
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

        // On API 23 and later, an app targeting below 23 gets its permissions at install time, so
        // the request is reported complete with no prompt.
        if (Build.VERSION.SDK_INT >= 23 && PackageUtils.getTargetSdkVersion((Context) activity) < 23) {
            callback.onComplete();
            return;
        }

        if (permissions == null || permissions.length <= 0) {
            callback.onComplete();
            return;
        }
        // The registry key is this object's hash plus every permission's hash, written as a
        // decimal string. A repeated permission adds its hash again, and the order of the array
        // does not change the sum.
        long sum = (long) hashCode();
        for (String permission : permissions) {
            sum += (long) permission.hashCode();
        }

        CallbackRegistry.register(String.valueOf(sum), permissions, new CallbackRegistry.ResultCallback() {
            @Override
            public final void onResult() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public final void onResult(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Results come back through the registry callback instead, so nothing happens here.
        return;
    }

    @Override
    public final boolean hasPermission(Context context, String permission)
    {
        // A null context falls back to the one held by SdkContext.
        Context target = context == null ? SdkContext.getContext() : context;
        return PermissionHelper.getInstance().hasPermission(target, permission);
    }



}
