package com.quariza.frostrune;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdReportManager {
    private static final AdReportManager INSTANCE = new AdReportManager();
    public Map<String, LogRecord> pendingTasks = new ConcurrentHashMap<>();
    private final Map<String, Long> installed = new ConcurrentHashMap<>();

    public static AdReportManager getInstance() {
        return INSTANCE;
    }

    public void startTask(String packageName, long recordId) {
        if (packageName != null) {
            installed.put(packageName, recordId);
        }
    }

    public boolean hasPendingTask(String packageName) {
        return packageName != null && pendingTasks.containsKey(packageName);
    }

    public void finishTask(String packageName) {
        if (packageName != null) {
            installed.remove(packageName);
        }
    }

    public static void reportEvent(LogRecord record, String event) {
        DownloadUtils.postEvent(AppConfig.getChannel(), event, true, record.adId == null ? 0L : record.adId,
                record.value, record.duration, null, 1);
    }
}
