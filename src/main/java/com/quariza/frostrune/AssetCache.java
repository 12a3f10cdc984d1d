package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AssetCache {

    @SuppressLint("StaticFieldLeak")
    private static volatile AssetCache instance;

    public final PrefStore store;
    final Context appContext;

    private Map<AdData, Long> loadStartTimes = Collections.synchronizedMap(new HashMap<>());

    private AssetCache(Context context) {
        this.appContext = (context == null) ? SdkContext.getAppContext() : context.getApplicationContext();
        this.store = new PrefStore(this.appContext, StringDecoder2.decode("", ""));
    }

    public static AssetCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AssetCache.class) {
                if (instance == null) {
                    instance = new AssetCache(context);
                }
            }
        }
        return instance;
    }

    private static String buildKey(String slotId, boolean isApp) {
        return (isApp ? StringDecoder2.decode("", "")
                : StringDecoder2.decode("", "")) + slotId + StringDecoder2.decode("", "");
    }

    private String resolveCachedPath(String url, String fileName, String slotId) {
        if (TextUtils.isEmpty(url)) return null;
        String resolvedName = TextUtils.isEmpty(fileName) ? HashUtils.hash(url) : fileName;
        String key = buildKey(String.valueOf(slotId), SettingCache.isLoaded());
        File cacheFile = FileUtils2.getCacheFile(this.appContext, key, resolvedName);
        if (cacheFile.exists() && cacheFile.isFile()) {
            return cacheFile.getAbsolutePath();
        }
        return null;
    }

    static void cleanCacheFile(File file) {
        try {
            AppState.getInstance().getClient().onResult(file);
        } catch (IOException e) {
            StringDecoder2.decode("", "");
            DebugLog.logVerbose(StringDecoder2.decode("", "") + e.toString());
        }
    }

    /**
     * Returns a cached AdData if the slot entry is still within TTL and disabled flag is false.
     * Also verifies that the asset file exists on disk.
     */
    public final AdData getCachedAd(String slotId) {
        long timestamp = this.store.getTimestamp(slotId);
        boolean disabled = this.store.isEnabled(slotId);
        long age = System.currentTimeMillis() - timestamp;

        boolean withinTTL = age < 3 * 3600 * 1000L; // 3 hours in milliseconds
        if (!withinTTL || disabled) return null;

        try {
            String json = this.store.getValue(slotId);
            if (TextUtils.isEmpty(json)) return null;

            AdData adData = ConfigParser.parse(new JSONObject(json));
            if (adData != null && adData.task != null) {
                TaskDetail detail = adData.task;
                String path = this.resolveCachedPath(detail.name, detail.packageName, String.valueOf(AppHelper.getJsonType(adData.extraData)));
                if (!TextUtils.isEmpty(path)) {
                    return adData;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final void saveSlot(AdInfo slotInfo) {
        this.store.saveSlotInfo(slotInfo);
    }

    public final void saveSlotWithAd(AdInfo slotInfo, AdData adData) {
        saveSlot(slotInfo);
        if (adData != null) {
            try {
                String id = slotInfo.name;
                this.store.recordSlot(id, adData.toJson().toString());
            } catch (Throwable ignored) {
            }
        }
    }

    public final String getCachedPath(AdData adData) {
        if (adData == null || adData.task == null || TextUtils.isEmpty(adData.task.name)) {
            return null;
        }
        String slotId = String.valueOf(AppHelper.getJsonType(adData.extraData));
        return this.resolveCachedPath(adData.task.name, adData.task.packageName, slotId);
    }

    public final void preload(AdData adData, final Callback<Object> callback) {
        this.loadStartTimes.put(adData, SystemClock.elapsedRealtime());
        if (adData == null || adData.task == null || TextUtils.isEmpty(adData.task.name)) {
            if (callback != null) {
                callback.onResult(false);
            }
            this.reportLoadResult(false, adData, -1L, null);
            return;
        }

        String imageUrl = adData.task.name;
        String fileName = adData.task.packageName;
        String resolvedName = TextUtils.isEmpty(fileName) ? HashUtils.hash(imageUrl) : fileName;
        int assetLabel = AppHelper.getJsonType(adData.extraData);
        String cacheKey = buildKey(String.valueOf(assetLabel), SettingCache.isLoaded());

        StringDecoder2.decode("", "");
        DebugLog.logVerbose(StringDecoder2.decode("", "") + assetLabel + StringDecoder2.decode("", "") + cacheKey);

        final AdData finalAdData = adData;
        final File targetFile = FileUtils2.getCacheFile(this.appContext, cacheKey, resolvedName);

        ImageLoader.getInstance(this.appContext).load(imageUrl, new ImageLoader3.LoadCallback() {
            @Override
            public final File getCachedFile() {
                try {
                    File parentFile = targetFile.getParentFile();
                    if (parentFile != null && parentFile.exists()) {
                        return AppState.getInstance().getClient().findFile(resolvedName, parentFile);
                    }
                } catch (IOException e) {
                    StringDecoder2.decode("", "");
                    DebugLog.logVerbose(StringDecoder2.decode("", "") + e.toString());
                }
                return null;
            }

            @Override
            public final File getTargetFile() {
                return targetFile;
            }

            @Override
            public final void onProgress(long current, long total) {
            }

            @Override
            public final void onSuccess(Response2<File> responseFile) {
                long errCode;
                boolean isSuccess = false;
                if (responseFile == null || responseFile.result == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    errCode = (responseFile == null) ? -3L : responseFile.code;
                } else {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    errCode = 0L;
                    isSuccess = true;
                }
                reportLoadResult(isSuccess, finalAdData, errCode, responseFile);
            }

            @Override
            public final void onLoaded(File archiveFile) {
                if (archiveFile == null) return;
                cleanCacheFile(archiveFile);
            }

            @Override
            public final void onFailure(Response2<File> responseFile) {
                if (callback != null) {
                    callback.onResult(false);
                }
                long errCode = (responseFile == null) ? -2L : responseFile.code;
                reportLoadResult(false, finalAdData, errCode, responseFile);
            }
        });
    }

    private void reportLoadResult(boolean success, AdData adData, long errCode, Response2<?> responseFile) {
        Long startTime = this.loadStartTimes.remove(adData);
        long duration = (startTime == null) ? 0L : SystemClock.elapsedRealtime() - startTime;
        String eventType = StringDecoder2.decode(success ? "" : "", "");
        String errorMsg = success ? null : ((responseFile != null && responseFile.error != null) ? responseFile.error.getMessage() : null);
        Map<String, Object> eventParams = AppHelper.buildResultMap(success, adData, duration, errCode, errorMsg);
        AnalyticsReporter.queueMappedEvent(this.appContext, adData, StringDecoder2.decode("", ""), eventType, eventParams);
    }

    interface Callback<T> {
        void onResult(boolean success);
    }
}
