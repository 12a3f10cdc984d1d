package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sdk.android.downloadlib.core.error.ActionException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class DownloadEventHandler3 implements DownloadEventListener2 {
    Context context;

    public DownloadEventHandler3(Context context) {
        this.context = context.getApplicationContext();
    }

    private static void notifyCallbacks(DownloadInfo2 downloadInfo, String packageName) {
        List<DownloadEventCallback> callbacks = AdCache.getInstance().callbacks;
        Iterator<DownloadEventCallback> it = callbacks.iterator();
        while (it.hasNext()) {
            it.next().onEvent(downloadInfo, packageName);
        }
    }

    private static void reportEntry(String event, TimedEntry entry, JSONObject extras) {
        if (!TextUtils.isEmpty(event) && entry != null) {
            DownloadUtils.postEvent(StringDecoder.decode("", ""), event, entry.timestamp > 0 && !TextUtils.isEmpty(entry.label), entry.timestamp, entry.label, entry.duration, extras, 1);
        }
    }

    public static TimedEntry parseExtras(DownloadInfo2 downloadInfo) {
        String etag = downloadInfo.extra;
        String label = "";
        long duration = 0;
        boolean enabled = false;
        long sizeBytes = 0;
        try {
            if (!TextUtils.isEmpty(etag)) {
                JSONObject jsonObject = new JSONObject(etag);
                sizeBytes = JsonUtils.getLong(jsonObject, StringDecoder.decode("", ""));
                label = jsonObject.optString(StringDecoder.decode("", ""));
                enabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
                duration = JsonUtils.getLong(jsonObject, StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimedEntry.Builder builder = new TimedEntry.Builder();
        builder.timestamp = sizeBytes;
        builder.label = label;
        builder.enabled = enabled;
        builder.duration = duration;
        return new TimedEntry(builder);
    }

    @Override // com.quariza.frostrune.DownloadEventListener2
    public final void onEvent(int taskId) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        DownloadFacade.initialize(context);
        DownloadInfo2 task = DownloadFacade.getTask(taskId);
        if (task != null && task.getStatus() == -3) {
            long recordId = DownloadUtils.getTotalLengthFromEtag(task);
            if (recordId > 0) {
                DownloadRecordStore.getInstance();
                try {
                    String key = String.valueOf(recordId);
                    String string = AppConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0).getString(key, "");
                    if (!TextUtils.isEmpty(string)) {
                        TaskInfo2 fromJson = TaskInfo2.fromJson(new JSONObject(string));
                        JSONObject json = TaskInfo2.toJson(fromJson);
                        String decode = StringDecoder.decode("", "");
                        json.putOpt(decode, 1);
                        DownloadUtils.postEvent(AppConfig.getChannel(), StringDecoder.decode("", ""), fromJson.enabled, recordId, fromJson.filePath, fromJson.totalBytes, json, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SingletonHandlerHolder holder = SingletonHandlerHolder.getInstance();
            Context appContext = this.context;
            if (SingletonHandlerHolder.isCancelMode()) {
                try {
                    File file = new File(task.savePath, task.name);
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (holder.handler == null) {
                    holder.handler = new Handler(Looper.getMainLooper());
                }
                DownloadFacade.initialize(appContext);
                DownloadFacade.clearTaskFiles(task.getId());
                holder.handler.post(holder.new DeletedTaskNotifier(task));
            }
        }
    }

    @Override // com.quariza.frostrune.DownloadEventListener2
    public final void onError(int taskId, int eventType, String packageName) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        try {
            DownloadFacade.initialize(context);
            DownloadInfo2 task = DownloadFacade.getTask(taskId);
            if (task != null) {
                if (task.getStatus() != 0) {
                    TimedEntry entry = parseExtras(task);
                    TaskInfo2 record = DownloadRecordStore.readRecord(entry.timestamp);
                    JSONObject extras = record != null ? record.extras : null;
                    switch (eventType) {
                        case 1:
                            if (entry.timestamp > 0) {
                                DownloadRecordStore.recordDownload(task, entry.timestamp);
                                DownloadRecordStore instance = DownloadRecordStore.getInstance();
                                long recordId = entry.timestamp;
                                if (recordId > 0) {
                                    String key = String.valueOf(recordId);
                                    SharedPreferences sharedPreferences = AppConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
                                    if (!TextUtils.isEmpty(sharedPreferences.getString(key, ""))) {
                                        instance.prefsExecutor.submit(instance.new PrefsUpdateTask(key, packageName, sharedPreferences));
                                    }
                                }
                                DownloadRecordStore instance2 = DownloadRecordStore.getInstance();
                                String filePath = task.savePath + File.separator + task.name;
                                long sizeBytes = entry.timestamp;
                                if (AppConfig.getJsonConfig().optInt(StringDecoder.decode("", ""), 0) != 0 && !TextUtils.isEmpty(filePath) && sizeBytes > 0) {
                                    instance2.singleExecutor.submit(instance2.new MappingSaveTask(filePath, sizeBytes));
                                }
                                if (!TextUtils.isEmpty(entry.label)) {
                                    if (entry.enabled) {
                                        EntryCache.getInstance().record(task.getId(), entry.timestamp, entry.duration, packageName, task.getUrlOrBackup(), entry.label, task.name);
                                    }
                                    DownloadEventHandler2 handler2 = DownloadEventHandler2.getInstance();
                                    long id = task.getId();
                                    long size = entry.timestamp;
                                    long duration = entry.duration;
                                    String url = task.getUrlOrBackup();
                                    String label = entry.label;
                                    String fileName = task.name;
                                    if (AppConfig.isDelayedReportEnabled()) {
                                        DelayedRecord delayedRecord = new DelayedRecord(id, size, duration, packageName, url, label, fileName);
                                        long elapsed = System.currentTimeMillis() - handler2.lastSendTime;
                                        long delay = AppConfig.getReportDelay();
                                        // Keep at least the configured interval between two delayed messages
                                        if (elapsed < AppConfig.getReportInterval()) {
                                            long wait = AppConfig.getReportInterval() - elapsed;
                                            delay += wait;
                                            handler2.lastSendTime = System.currentTimeMillis() + wait;
                                        } else {
                                            handler2.lastSendTime = System.currentTimeMillis();
                                        }
                                        handler2.handler.sendMessageDelayed(handler2.handler.obtainMessage(200, delayedRecord), delay);
                                    }
                                    StatReporter.report(task, entry.timestamp, entry.label, packageName);
                                }
                            }
                            notifyCallbacks(task, packageName);
                            return;
                        case 2:
                            reportEntry(StringDecoder.decode("", ""), entry, extras);
                            return;
                        case 3:
                            reportEntry(StringDecoder.decode("", ""), entry, extras);
                            return;
                        case 4:
                            AdReportManager.getInstance().startTask(packageName, entry.timestamp);
                            AdReportManager manager = AdReportManager.getInstance();
                            if (manager.hasPendingTask(packageName)) {
                                LogRecord logRecord = manager.pendingTasks.get(packageName);
                                if (logRecord != null) {
                                    manager.pendingTasks.remove(packageName);
                                }
                                if (logRecord != null) {
                                    try {
                                        AdReportManager.reportEvent(logRecord, StringDecoder.decode("", ""));
                                        JsonUtils.openPackage(context, logRecord.title, packageName);
                                    } catch (ActionException e) {
                                        switch (e.code) {
                                            case 1:
                                            case 2:
                                                AdReportManager.reportEvent(logRecord, StringDecoder.decode("", ""));
                                                AppConfig.getStatsHolder();
                                                AdEvent.Builder builder = new AdEvent.Builder();
                                                builder.id = logRecord.adId;
                                                builder.duration = logRecord.duration;
                                                builder.record = new LogRecord(logRecord.title, logRecord.key, logRecord.value);
                                                builder.extra = logRecord.extra;
                                                builder.build();
                                                break;
                                            default:
                                                AdReportManager.reportEvent(logRecord, StringDecoder.decode("", ""));
                                                break;
                                        }
                                    }
                                }
                            }
                            EntryCache entryCache = EntryCache.getInstance();
                            if (TextUtils.isEmpty(packageName)) {
                                entryCache.lastAction = "";
                                return;
                            }
                            if (TextUtils.equals(entryCache.lastAction, packageName)) {
                                entryCache.lastAction = "";
                                return;
                            }
                            return;
                        case 5:
                            reportEntry(StringDecoder.decode("", ""), entry, extras);
                            return;
                        case 6:
                            reportEntry(StringDecoder.decode("", ""), entry, extras);
                            return;
                        case 7:
                            reportEntry(StringDecoder.decode("", ""), entry, extras);
                            return;
                        default:
                            return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.quariza.frostrune.DownloadEventListener2
    public final void onComplete(final Context context, final String packageName) {
        if (DebugLog.isEnabled()) {
            StringDecoder.decode("", "");
            DebugLog.log(StringDecoder.decode("", "") + packageName);
        }
        AsyncTaskExecutor.execute(new AsyncTask<Void, Void, DownloadInfo2>() {
            private DownloadInfo2 findMatchingTask() {
                if (context != null && !TextUtils.isEmpty(packageName)) {
                    DownloadFacade.initialize(DownloadEventHandler3.this.context);
                    List<DownloadInfo2> queryTasks = DownloadFacade.getTasksByTag(StringDecoder.decode("", ""));
                    if (queryTasks != null && !queryTasks.isEmpty()) {
                        for (DownloadInfo2 downloadInfo : queryTasks) {
                            if (downloadInfo != null) {
                                if (DebugLog.isEnabled()) {
                                    StringDecoder.decode("", "");
                                    DebugLog.log(StringDecoder.decode("", "") + downloadInfo.getId());
                                }
                                if (!TextUtils.isEmpty(downloadInfo.name) && JsonUtils.isFileMatching(context, downloadInfo.savePath + File.separator + downloadInfo.name, packageName)) {
                                    DownloadEventHandler3.this.onError(downloadInfo.getId(), 4, packageName);
                                    DownloadNotificationManager.getInstance().cancelTask(downloadInfo.getId());
                                    // Walks the callbacks without notifying them
                                    for (DownloadEventCallback callback : AdCache.getInstance().callbacks) {
                                    }
                                    return downloadInfo;
                                }
                                Context handlerContext = DownloadEventHandler3.this.context;
                                if (handlerContext != null) {
                                    try {
                                        DownloadFacade.initialize(handlerContext);
                                        DownloadInfo2 current = DownloadFacade.getTask(downloadInfo.getId());
                                        if (current != null && current.getStatus() != 0) {
                                            TimedEntry entry = parseExtras(current);
                                            JSONObject extras = new JSONObject();
                                            extras.put(StringDecoder.decode("", ""), packageName);
                                            DownloadUtils.postEvent(AppConfig.getChannel(), StringDecoder.decode("", ""), true, entry.timestamp, entry.label, entry.duration, extras, 2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            }

            @Override // android.os.AsyncTask
            protected final DownloadInfo2 doInBackground(Void... params) {
                return findMatchingTask();
            }

            @Override // android.os.AsyncTask
            protected final void onPostExecute(DownloadInfo2 downloadInfo) {
                super.onPostExecute(downloadInfo);
                if (downloadInfo == null) {
                    // Walks the callbacks without notifying them
                    for (DownloadEventCallback callback : AdCache.getInstance().callbacks) {
                    }
                    return;
                }
                DownloadEventHandler2 handler2 = DownloadEventHandler2.getInstance();
                if (handler2.getPendingPackages().containsKey(packageName)) {
                    String recordKey = (String) handler2.getPendingPackages().remove(packageName);
                    DownloadRecordStore store = DownloadRecordStore.getInstance();
                    if (!TextUtils.isEmpty(recordKey) && !store.reportedPackages.contains(packageName)) {
                        SharedPreferences sharedPreferences = AppConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
                        String string = sharedPreferences.getString(recordKey, "");
                        if (!TextUtils.isEmpty(string)) {
                            try {
                                TaskInfo2 taskInfo = TaskInfo2.fromJson(new JSONObject(string));
                                if (!TextUtils.equals(taskInfo.packageName, packageName)) {
                                    return;
                                }
                                taskInfo.totalBytes = 3L;
                                JSONObject json = DownloadRecordStore.buildEventJson(taskInfo, DownloadRecordStore.collectInstallInfo(recordKey, packageName), 3);
                                DownloadUtils.postEvent(AppConfig.getChannel(), StringDecoder.decode("", ""), taskInfo.enabled, taskInfo.id, taskInfo.filePath, taskInfo.totalBytes, json, 2);
                                sharedPreferences.edit().remove(recordKey).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, new Void[0]);
        AdReportManager.getInstance().finishTask(packageName);
    }

    @Override // com.quariza.frostrune.DownloadEventListener2
    public final void onInfoUpdated(DownloadInfo2 downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // Walks the callbacks without notifying them
        for (DownloadEventCallback callback : AdCache.getInstance().callbacks) {
        }
        try {
            String etag = downloadInfo.extra;
            long recordId = 0;
            if (!TextUtils.isEmpty(etag)) {
                JSONObject jsonObject = new JSONObject(etag);
                String decode = StringDecoder.decode("", "");
                recordId = JsonUtils.getLong(jsonObject, decode);
            }
            DownloadRecordStore.getInstance();
            DownloadRecordStore.recordResult(recordId, -4, null, downloadInfo.costTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.quariza.frostrune.DownloadEventListener2
    public final boolean isPaused() {
        if (AppConfig.getLauncher() == null) {
            return false;
        }
        return AppConfig.getLauncher().isEnabled();
    }

    @Override // com.quariza.frostrune.DownloadEventListener2
    public final boolean isCancelled() {
        SingletonHandlerHolder.getInstance();
        return SingletonHandlerHolder.isCancelMode();
    }
}
