package com.quariza.frostrune;

import android.content.Context;

/**
 * Loads full-screen video ads from the ad server (SplashAdLoader.loadItem) and loads the next one after a show
 * (FullScreenVideoAd); CrashHandler clears it.
 */
public final class CacheManager {
    private static volatile CacheManager instance;
    public final Context context;

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    /** Asks the ad server for the slot's ad; the listener (none when preloading) gets a FullScreenVideoAd. */
    public void fetchAd(final AdInfo adInfo, final boolean preload, final TaskListener2.ItemListener listener) {
        SdkContext.getDataStore().upload(adInfo, null, adInfo.level, new DataStore.UploadCallback() {
            @Override
            public void onSuccess(TaskInfo taskInfo) {
                if (preload || listener == null) {
                    return;
                }
                if (taskInfo.entries == null || taskInfo.entries.isEmpty()) {
                    listener.onError(ErrorMessages.getMessage(-3));
                    return;
                }
                listener.onItem(new FullScreenVideoAd(context, taskInfo.entries.get(0), adInfo));
            }

            @Override
            public void onFailure(int code, String message) {
                if (!preload && listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /** Loads the slot's next ad after one was shown. */
    public void show(AdInfo adInfo) {
        fetchAd(adInfo, true, null);
    }

    /** Nothing is kept between loads, so there is nothing to clear. */
    public void clear() {
    }
}
