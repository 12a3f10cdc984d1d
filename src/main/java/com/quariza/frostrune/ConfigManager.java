package com.quariza.frostrune;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The splash ad's disk cache: one DataBundle in a file, written and read on a background thread;
 * the readers' callbacks wait in pendingCallbacks under KEY_PRIMARY (the bundle) or KEY_SECONDARY (the bundle
 * whose image was downloaded too, flagged by markFlagSet).
 */
public final class ConfigManager {
    static final Integer KEY_PRIMARY = 1;
    static final Integer KEY_SECONDARY = 2;
    private static volatile ConfigManager instance;

    final Context context;
    final Map<Integer, ResultCallback> pendingCallbacks = new ConcurrentHashMap<>();
    final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    ConfigReader configReader;
    ConfigWriter configWriter;
    private volatile boolean flagSet;

    interface ResultCallback {
        void onFailure();

        void onSuccess(DataBundle bundle);
    }

    /** The cache's time window as AdManager.isThrottled reads it. */
    static final class ThrottleState {
        boolean allowed;
        long lastSuccess;
        long lastCheck;
        long retryDelay;
    }

    private ConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    Context getContext() {
        return context;
    }

    /** Name of the cache directory of an ad type (the multi-process SDK keeps its own). */
    static String buildKey(String type, boolean multiProcess) {
        return (multiProcess ? StringDecoder2.decode("", "") : StringDecoder2.decode("", "")) + type;
    }

    /** Marks a cached image as just used. */
    static void markCached(File file) {
        file.setLastModified(System.currentTimeMillis());
    }

    boolean isFlagSet() {
        return flagSet;
    }

    void markFlagSet() {
        flagSet = true;
    }

    /** Forgets the cached ad: the flag and the cache-time settings AdManager keeps. */
    void clearPrefs() {
        flagSet = false;
        context.getSharedPreferences(StringDecoder2.decode("", ""), Context.MODE_PRIVATE).edit().clear().apply();
    }

    void read(File file, Integer key) {
        DataBundle bundle = null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            JSONArray saved = new JSONArray(new String(bytes, 0, n, "UTF-8"));
            TaskInfo head = new TaskInfo();
            head.id = saved.optString(0, null);
            String image = saved.optString(2, "");
            bundle = new DataBundle(head, ConfigParser.parse(saved.getJSONObject(1)),
                    image.isEmpty() ? null : Base64.decode(image, Base64.NO_WRAP));
        } catch (Throwable ignored) {
        }
        final ResultCallback callback = pendingCallbacks.remove(key);
        if (callback == null) {
            return;
        }
        final DataBundle result = bundle;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    final class ConfigReader implements Runnable {
        File file;

        ConfigReader(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            read(file, KEY_PRIMARY);
        }
    }

    static final class ConfigWriter implements Runnable {
        DataBundle bundle;
        File file;

        ConfigWriter(DataBundle bundle, File file) {
            this.bundle = bundle;
            this.file = file;
        }

        @Override
        public void run() {
            JSONArray saved = new JSONArray();
            saved.put(bundle.head == null ? JSONObject.NULL : bundle.head.id);
            saved.put(bundle.ad.toJson());
            saved.put(bundle.data == null ? "" : Base64.encodeToString(bundle.data, Base64.NO_WRAP));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(saved.toString().getBytes("UTF-8"));
            } catch (Throwable ignored) {
            }
        }
    }
}
