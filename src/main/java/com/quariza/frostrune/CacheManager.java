package com.quariza.frostrune;

import android.content.Context;

import java.io.File;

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

    /**
     * The listener (none when preloading) gets a FullScreenVideoAd: the slot's kept ad, else the ad server's. A
     * preload loads the ad's video and keeps the slot with its ad.
     */
    public void fetchAd(final AdInfo adInfo, final boolean preload, final TaskListener2.ItemListener listener) {
        final RemoteFileLoader loader = RemoteFileLoader.getInstance(context);
        AdData cached = preload ? null : loader.getCachedAd(adInfo.name);
        if (cached != null) {
            if (listener != null) {
                listener.onItem(new FullScreenVideoAd(context, cached, adInfo));
            }
            return;
        }
        SdkContext.getDataStore().upload(adInfo, null, adInfo.level, new DataStore.UploadCallback() {
            @Override
            public void onSuccess(TaskInfo taskInfo) {
                if (taskInfo.entries == null || taskInfo.entries.isEmpty()) {
                    if (!preload && listener != null) {
                        listener.onError(ErrorMessages.getMessage(-3));
                    }
                    return;
                }
                final AdData ad = taskInfo.entries.get(0);
                if (!preload) {
                    if (listener != null) {
                        listener.onItem(new FullScreenVideoAd(context, ad, adInfo));
                    }
                    return;
                }
                loader.load(ad, new RemoteFileLoader.LoadCallback<Object>() {
                    @Override
                    public void onLoaded(boolean success) {
                        if (success) {
                            loader.saveAdInfo(adInfo, ad);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                if (!preload && listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /** Preloads the slot's next ad after one was shown. */
    public void show(AdInfo adInfo) {
        fetchAd(adInfo, true, null);
    }

    /** Deletes the kept videos' folders; a kept ad is served only while its video is there (getCachedAd). */
    public void clear() {
        File[] folders = FileUtils2.getCacheDir(context).listFiles(new CacheFileFilter((AssetCache) null));
        for (int i = 0; folders != null && i < folders.length; i++) {
            FileUtils2.deleteRecursively(folders[i]);
        }
    }
}
