package com.quariza.frostrune;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class SdkContext {

    private static volatile Context context;
    private static volatile HandlerWorker<EventRecord> requestQueue;
    private static volatile LoadCallback storage;
    private static volatile DataStore<EventRecord> dataStore;

    public static synchronized void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        context = app == null ? ctx : app;
        ContentProviderStore.context = context;
        AppConstants.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static HandlerWorker<EventRecord> getRequestQueue() {
        if (requestQueue == null) {
            synchronized (SdkContext.class) {
                if (requestQueue == null) {
                    HandlerWorker<EventRecord> queue = inMainProcess()
                            ? ContentProviderImpl.CacheHolder.getInstance() : new ContentPinger();
                    queue.start();
                    requestQueue = queue;
                }
            }
        }
        return requestQueue;
    }

    public static LoadCallback getStorage() {
        if (storage == null) {
            synchronized (SdkContext.class) {
                if (storage == null) {
                    storage = inMainProcess() ? ContentProviderImpl.ServiceHolder.getInstance() : new ReportSender();
                }
            }
        }
        return storage;
    }

    public static DownloadCallback3 getLogger() {
        return ContentProviderImpl.TaskManagerHolder.getInstance();
    }

    public static DataStore<EventRecord> getDataStore() {
        if (dataStore == null) {
            synchronized (SdkContext.class) {
                if (dataStore == null) {
                    dataStore = new DataStore<>();
                }
            }
        }
        return dataStore;
    }

    private static final RemoteConfig settings = new RemoteConfig();

    public static RemoteConfig getSettings() {
        return settings;
    }

    private static boolean inMainProcess() {
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return process == null || context == null || process.equals(context.getPackageName());
    }

    public static synchronized void reset() {
        requestQueue = null;
        storage = null;
    }

}
