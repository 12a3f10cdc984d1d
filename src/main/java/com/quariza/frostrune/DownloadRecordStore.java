package com.quariza.frostrune;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class DownloadRecordStore implements Callback {
    private static final DownloadRecordStore INSTANCE = new DownloadRecordStore();
    public final ExecutorService prefsExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public final Set<String> reportedPackages = ConcurrentHashMap.newKeySet();

    public static DownloadRecordStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
    }

    public static TaskInfo2 readRecord(long id) {
        try {
            String json = prefs().getString(String.valueOf(id), "");
            return TextUtils.isEmpty(json) ? null : TaskInfo2.fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the values into the stored record of that id. */
    public static void update(String id, android.content.ContentValues values) {
        try {
            String json = prefs().getString(id, "");
            JSONObject record = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
            for (String key : values.keySet()) {
                record.put(key, values.get(key));
            }
            prefs().edit().putString(id, record.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the record for the events of its download. */
    public void sendReport(TaskInfo2 record) {
        try {
            prefs().edit().putString(String.valueOf(record.id), TaskInfo2.toJson(record).toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reports a finished download of a record that had no notification. */
    public static void addRecord(TaskInfo2 record) throws Exception {
        report(record, TaskInfo2.toJson(record));
    }

    public static void recordDownload(DownloadInfo2 info, long id) {
        TaskInfo2 record = readRecord(id);
        if (record != null) {
            try {
                report(record, TaskInfo2.toJson(record).put("costTime", info.costTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void recordResult(long id, int code, String message, long costTime) {
        TaskInfo2 record = readRecord(id);
        if (record != null) {
            try {
                report(record, TaskInfo2.toJson(record).put("code", code).putOpt("message", message).put("costTime", costTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void report(TaskInfo2 record, JSONObject json) {
        DownloadUtils.postEvent(AppConfig.getChannel(), StringDecoder.decode("", ""), record.enabled, record.id,
                record.filePath, record.totalBytes, json, 2);
    }

    public static JSONObject collectInstallInfo(String recordKey, String packageName) throws Exception {
        return new JSONObject().put("record", recordKey).put("packageName", packageName);
    }

    public static JSONObject buildEventJson(TaskInfo2 record, JSONObject extra, int type) throws Exception {
        JSONObject json = TaskInfo2.toJson(record).put("type", type);
        JsonUtils.mergeJson(extra, json);
        return json;
    }

    @Override
    public void run() {
    }

    /** The downloaded APK's package: the record waits for that package's install. */
    public final class PrefsUpdateTask implements Runnable {
        private final String key;
        private final String packageName;
        private final SharedPreferences prefs;

        public PrefsUpdateTask(String key, String packageName, SharedPreferences prefs) {
            this.key = key;
            this.packageName = packageName;
            this.prefs = prefs;
        }

        @Override
        public void run() {
            try {
                TaskInfo2 record = TaskInfo2.fromJson(new JSONObject(prefs.getString(key, "")));
                record.packageName = packageName;
                prefs.edit().putString(key, TaskInfo2.toJson(record).toString()).apply();
                if (!TextUtils.isEmpty(packageName)) {
                    DownloadEventHandler2.getInstance().getPendingPackages().put(packageName, key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Remembers which record a downloaded file belongs to. */
    public final class MappingSaveTask implements Runnable {
        private final String filePath;
        private final long recordId;

        public MappingSaveTask(String filePath, long recordId) {
            this.filePath = filePath;
            this.recordId = recordId;
        }

        @Override
        public void run() {
            prefs().edit().putLong(filePath, recordId).apply();
        }
    }
}
