package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import com.android.sdk.opensdk.config.PreloadManager;
import com.gs_byte.mod.BtAdResult;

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
            public final void onFileAdded(String error) {
                if (debugEnabled) {
                    StringDecoder2.decode("", "");
                    String stringBuilder = StringDecoder2.decode("", "") + error;
                }
            }

            @Override
            public final void onFilesEvicted(Set<String> keys) {
                RecordCache records = cacheDb;
                if (keys != null && !keys.isEmpty()) {
                    String[] whereArgs = new String[keys.size() + 1];
                    int index = -1;
                    Map<String, ?> cached = records.records.get(0);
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

    private static volatile SdkManager instance;
    Activity         activity;
    LinearLayout     bannerLayout;
    boolean          paused         = false;
    Handler          refreshHandler = new Handler(Looper.getMainLooper());
    Handler          retryHandler   = new Handler(Looper.getMainLooper());
    Runnable         refreshTask    = new Runnable() {
        @Override
        public final void run() {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastRequestTime > 2000) {
                lastRequestTime = currentTimeMillis;
                AdDisplayHelper.show(activity, bannerLayout, new AdResultListener() {
                    @Override
                    public void onResult(BtAdResult result) {
                        // Log text is built but never written out.
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(result);
                        if (BtAdResult.FAILED == result) {
                            AdDisplayHelper.show(activity, bannerLayout, new AdResultListener() {
                                @Override
                                public void onResult(BtAdResult result) {
                                    StringDecoder.decode("", "");
                                    new StringBuilder().append(StringDecoder.decode("", "")).append(result);
                                }
                            }, "");
                        }
                    }
                }, "");
            }
            AdDisplayHelper loader = AdDisplayHelper.getInstance();
            if (loader.adDelay < 5000) {
                loader.adDelay = 5000 + ((int) (Math.random() * 2000));
            }
            int delay = loader.adDelay;
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(delay);
            if (delay >= 0) {
                if (delay < 5000) {
                    delay = 5000 + ((int) (Math.random() * 2000));
                }
                refreshHandler.postDelayed(this, (long) delay);
            }
        }
    };
    Runnable         retryTask      = new Runnable() {
        @Override
        public final void run() {
            AdDisplayHelper.show(activity, new AdResultListener() {
                @Override
                public void onResult(BtAdResult result) {
                    StringDecoder.decode("", "");
                    new StringBuilder().append(StringDecoder.decode("", "")).append(result);
                    if (BtAdResult.FAILED == result) {
                        AdDisplayHelper.show(activity, new AdResultListener() {
                            @Override
                            public void onResult(BtAdResult result) {
                                StringDecoder.decode("", "");
                                new StringBuilder().append(StringDecoder.decode("", "")).append(result);
                            }
                        }, "");
                    }
                    if (BtAdResult.SHOWN == result) {
                        System.out.println(StringDecoder.decode("", ""));
                        retryHandler.removeCallbacks(retryTask);
                        AdDisplayHelper loader = AdDisplayHelper.getInstance();
                        if (loader.retryDelay < 5000) {
                            loader.retryDelay = 5000 + ((int) (Math.random() * 2000));
                        }
                        retryHandler.postDelayed(retryTask, (long) loader.retryDelay);
                    } else if (BtAdResult.DISABLED == result) {
                        System.out.println(StringDecoder.decode("", ""));
                        retryHandler.removeCallbacks(retryTask);
                    }
                }
            }, "");
        }
    };
    private          long    lastRequestTime;

    private SdkManager() {
    }

    /** The host's start of its ads: the banner goes into the layout, the popup over the activity; both come back on timers. */
    public void start(Activity activity, LinearLayout bannerLayout) {
        this.activity = activity;
        this.bannerLayout = bannerLayout;
        refreshHandler.post(refreshTask);
        retryHandler.post(retryTask);
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public static void init(Application application) {
        try {
            ActivityHelper.init();
            String tokenKey = StringKeys.tokenKey;
            String appKey = StringKeys.appKey;
            if (!SdkGuard.initialized) {
                RequestOptions.OptionsBuilder builder = new RequestOptions.OptionsBuilder();
                builder.token = tokenKey;
                builder.cached = true;
                builder.url = appKey;
                builder.timeout = 1;
                builder.visible = true;
                builder.dirty = true;
                builder.locked = false;
                builder.sizes = new int[]{4, 3};
                builder.loaded = false;
                RequestOptions options = new RequestOptions((byte) 0);
                options.token = builder.token;
                options.url = builder.url;
                options.label = builder.label;
                options.tags = builder.tags;
                options.extras = builder.extras;
                options.flags = builder.flags;
                options.mode = builder.mode;
                options.timeout = builder.timeout;
                options.visible = builder.visible;
                options.locked = builder.locked;
                options.dirty = builder.dirty;
                options.sizes = builder.sizes;
                options.cached = builder.cached;
                options.loaded = builder.loaded;
                options.shared = builder.shared;
                options.controller = builder.controller;
                options.client = builder.client;
                SdkBootstrap.initialize(application, options);
                SdkGuard.initialized = true;
            }
        } catch (Throwable throwable) {
            StringDecoder.decode("", "");
            Log.getStackTraceString(throwable);
        }
    }
}
