package com.quariza.frostrune;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import com.gs_byte.mod.BtAdResult;

public class SdkManager {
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
            AdLoader loader = AdLoader.getInstance();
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
                        AdLoader loader = AdLoader.getInstance();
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
