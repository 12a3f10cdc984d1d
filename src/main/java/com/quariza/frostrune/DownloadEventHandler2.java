package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadEventHandler2 {
    private static final DownloadEventHandler2 INSTANCE = new DownloadEventHandler2();
    private final Map<String, String> pendingPackages = new ConcurrentHashMap<>();
    private final Config config = new Config();
    public long lastSendTime;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200 && msg.obj instanceof DelayedRecord) {
                DelayedRecord record = (DelayedRecord) msg.obj;
                DownloadUtils.postEvent(AppConfig.getChannel(), StringDecoder.decode("", ""), true, record.size,
                        record.label, record.duration, null, 2);
            }
        }
    };

    public static DownloadEventHandler2 getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getPendingPackages() {
        return pendingPackages;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        public String key;
        public DownloadTaskInfo entry;
        public ViewMetrics callback;
    }
}
