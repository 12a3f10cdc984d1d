package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.sdk.opensdk.config.PreloadManager;

import java.util.Map;
import java.util.Set;

/**
 * Global SDK state: initialization and access to the cache and storage components.
 */
public final class SdkManager {

    public static final boolean debugEnabled = DebugLog.isLogging();
    @SuppressLint("StaticFieldLeak")
    private static volatile Context appContext;
    static volatile boolean enabled = true;
    static volatile boolean initDone;
    public static volatile boolean isReady;
    static volatile int logLevel = 0;
    static volatile FileLruCache config;
    static volatile FileStorage fileStorage;
    public static volatile Integer versionCode;
    public static volatile int defaultLogLevel = 3;
    private static volatile RecordCache cacheDb;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(FileLruCache tempObject, Context context) {
        if (tempObject == null || context == null) {
            throw new IllegalArgumentException(StringDecoder2.decode("", ""));
        }

        appContext = context.getApplicationContext();
        if (config != null) {
            return;
        }
        FileStorage storage = fileStorage;
        if (storage != null && storage.directory.getAbsolutePath().equals(tempObject.directory.getAbsolutePath())) {
            throw new IllegalArgumentException(StringDecoder2.decode("", ""));
        }

        config = tempObject;

        cacheDb = RecordCache.getInstance(context);
        config.listeners.add(new FileLruCache.CacheListener() {
            @Override
            public final void onFinish(String error) {
                if (debugEnabled) {
                    StringDecoder2.decode("", "");
                    String stringBuilder = StringDecoder2.decode("", "") + error;
                }
            }

            @Override
            public final void onRemove(Set<String> keys) {
                RecordCache records = cacheDb;
                if (keys != null && !keys.isEmpty()) {
                    String[] whereArgs = new String[keys.size() + 1];
                    int index = -1;
                    Map<String, ?> cached = records.memoryCache.get(0);
                    for (String key : keys) {
                        if (cached != null) {
                            cached.remove(key);
                        }

                        whereArgs[++index] = key;
                    }

                    whereArgs[++index] = "0";

                    try {
                        records.dbHelper.getWritableDatabase().delete(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + RecordCache.placeholders(whereArgs.length) + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", ""), whereArgs);
                    } catch (Throwable e) {
                    }
                }

                if (debugEnabled) {
                    StringDecoder2.decode("", "");
                    String message = StringDecoder2.decode("", "") + keys;
                }
            }
        });
        LocalSocketServer server = LocalSocketServer.getInstance();
        server.connectionListener = tempObject;
        server.requestHandler = cacheDb;
        PreloadManager preloader = PreloadManager.getInstance();
        preloader.externalDir = tempObject;
        preloader.callback = cacheDb;
    }

    public static void enableSdk() {
        enabled = true;
    }

    public static void enableLog() {
        initDone = true;
    }

    public static void setLogLevel() {
        logLevel = 1;
    }

    public static FileLruCache getConfig() {
        return config;
    }

    public static FileStorage getSdkInfo() {
        return fileStorage;
    }
}
