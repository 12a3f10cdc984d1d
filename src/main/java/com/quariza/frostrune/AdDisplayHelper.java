package com.quariza.frostrune;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Host side of the ads: shows a banner or a popup for SdkManager's timers, and holds their delays
 * (SdkManager once called this AdLoader, a name the SDK's AdController implementation already has).
 */
public final class AdDisplayHelper {
    private static final AdDisplayHelper instance = new AdDisplayHelper();
    int adDelay;
    int retryDelay;

    static AdDisplayHelper getInstance() {
        return instance;
    }

    static void show(Activity activity, LinearLayout layout, AdResultListener listener, String slotId) {
    }

    static void show(Activity activity, AdResultListener listener, String slotId) {
    }
}
