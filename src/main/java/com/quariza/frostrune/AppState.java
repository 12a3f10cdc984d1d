package com.quariza.frostrune;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppState {

    private static final AppState instance = new AppState();

    String token;
    String host;
    int level;
    boolean enabled;
    String region;
    String locale;

    int retryCount = 0;

    public StateCheck settings;
    public String[] languages;
    public FileEvictor profile;

    public int sessionCount = 0;

    boolean autoUpdate = true;
    boolean debugMode = false;

    private CountBasedCleaner client;

    public final Set<Integer> pendingIds = Collections.synchronizedSet(new HashSet<>());
    public boolean initialized = false;
    private Bitmap logo = null;
    public AtomicBoolean ready = new AtomicBoolean(true);

    private AppState() {
        Context appContext = SdkContext.getAppContext();
        if (appContext == null) throw new NullPointerException();

        StorageUtils.context = appContext;
        this.pendingIds.add(4);

        if (SdkContext.getAppContext() instanceof Application) {
            ((Application) SdkContext.getAppContext()).registerActivityLifecycleCallbacks(new ForegroundTracker());
        } else if (SdkContext.getAppContext() != null && SdkContext.getAppContext().getApplicationContext() != null) {
            ((Application) SdkContext.getAppContext().getApplicationContext()).registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
    }

    public static AppState getInstance() {
        return instance;
    }

    static void logInfo(String message) {
        Validator.log(message, StringDecoder2.decode("", ""));
    }

    static void logError(String message) {
        Validator.log(message, StringDecoder2.decode("", ""));
    }

    public final void setReady(boolean ready) {
        this.ready.set(ready);
    }

    public final String getToken() {
        if (SettingCache.isLoaded()) {
            return ContentProviderStore.getString(
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""),
                    null
            );
        }
        return this.token;
    }

    public final String getHost() {
        if (SettingCache.isLoaded()) {
            return ContentProviderStore.getString(
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""),
                    null
            );
        }
        return this.host;
    }

    public final int getLevel() {
        if (SettingCache.isLoaded()) {
            return ContentProviderStore.getInt(
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""),
                    0
            );
        }
        return this.level;
    }

    public final boolean isAutoUpdate() {
        if (SettingCache.isLoaded()) {
            return ContentProviderStore.getBoolean(
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""),
                    true
            );
        }
        return this.autoUpdate;
    }

    public final boolean isDebugMode() {
        if (SettingCache.isLoaded()) {
            return ContentProviderStore.getBoolean(
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""),
                    false
            );
        }
        return this.debugMode;
    }

    public final CountBasedCleaner getClient() {
        if (this.client == null) {
            this.client = new CountBasedCleaner();
        }
        return this.client;
    }

    public final Bitmap getLogo() {
        if (SettingCache.isLoaded()) {
            String base64 = ContentProviderStore.getString(
                    StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""),
                    null
            );
            return BitmapCodec.decode(base64);
        }
        return this.logo;
    }
}
