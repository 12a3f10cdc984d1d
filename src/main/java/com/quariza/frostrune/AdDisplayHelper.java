package com.quariza.frostrune;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.gs_byte.mod.BtAdResult;

public final class AdDisplayHelper {
    private static final AdDisplayHelper instance = new AdDisplayHelper();
    int adDelay;
    int retryDelay;

    static AdDisplayHelper getInstance() {
        return instance;
    }

    /** Loads a native ad for the slot into a banner in the layout; the result goes to the listener. */
    static void show(Activity activity, LinearLayout layout, AdResultListener listener, String slotId) {
        if (!SdkGuard.initialized) {
            listener.onResult(BtAdResult.DISABLED);
            return;
        }
        try {
            BannerAd banner = new BannerAd(activity, false, false, layout, listener);
            int width = BannerAd.getMinScreenSize(activity);
            banner.taskListener.loadBatch(buildRequest(slotId, 1, width, width / 6), new BannerLoadListener(banner));
        } catch (Throwable t) {
            listener.onResult(BtAdResult.FAILED);
        }
    }

    /** Loads a native ad for the slot into a popup dialog; the result goes to the listener. */
    static void show(Activity activity, AdResultListener listener, String slotId) {
        if (!SdkGuard.initialized) {
            listener.onResult(BtAdResult.DISABLED);
            return;
        }
        try {
            AdPopup popup = new AdPopup(activity, false, false, listener);
            int width = AdPopup.getDialogWidth(activity);
            popup.taskListener.loadBatch(buildRequest(slotId, 2, width, (int) (width / 1.78)), new AdPopupBatchListener(popup));
        } catch (Throwable t) {
            listener.onResult(BtAdResult.FAILED);
        }
    }

    private static AdInfo buildRequest(String slotId, int level, int width, int height) {
        AdInfo.AdInfoBuilder builder = new AdInfo.AdInfoBuilder();
        builder.name = slotId;
        builder.count = 1;
        builder.level = level;
        builder.setOffset(width, height);
        return builder.build();
    }

    /** Fades the ad's view in over the given time. */
    void showBanner(Activity activity, View view, int durationMs) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(durationMs);
        view.startAnimation(animation);
    }
}
