package com.quariza.frostrune;

import android.content.Context;

/** The download library's host configuration: only what is called so far (issue 7 adds the rest). */
public final class AppConfig {
    private static volatile PermissionHandler networkClient;

    public static Context getContext() {
        return SdkContext.getContext();
    }

    public static PermissionHandler getNetworkClient() {
        if (networkClient == null) {
            synchronized (AppConfig.class) {
                if (networkClient == null) {
                    networkClient = new PermissionHelper3(getContext());
                }
            }
        }
        return networkClient;
    }
}
