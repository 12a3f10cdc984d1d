package com.quariza.frostrune;

import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import org.json.JSONObject;

public final class DownloadCompleteHandler implements DownloadListener3 {

    @Override
    public final void onEvent(DownloadInfo2 taskInfo, DownloadException exception, int status) {
        if (taskInfo == null) {
            return;
        }
        try {
            if (status == -1 && exception != null) {
                String extra = taskInfo.extra;
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject json = new JSONObject(extra);
                    long taskId = JsonUtils.getLong(json, StringDecoder.decode("", ""));
                    if (taskId > 0L) {
                        int maxLen = AppConfig.getJsonConfig().optInt(
                            StringDecoder.decode("", ""), 170);
                        String errMsg = JsonUtils.truncate(exception.getMessage(), maxLen);

                        DownloadRecordStore.getInstance();
                        DownloadRecordStore.recordResult(taskId, exception.code, errMsg, taskInfo.costTime);

                        if (JsonUtils.isRetryable(exception)) {
                            if (AppConfig.getJsonConfig().optInt(
                                    StringDecoder.decode("", ""), 0) != 0) {
                                StatsHolder holder = StatsHolder.getInstance();
                                // Runs at most once every ten minutes
                                if (taskInfo != null && System.currentTimeMillis() - holder.lastRunTime >= 600000L) {
                                    holder.lastRunTime = System.currentTimeMillis();
                                    AsyncTaskExecutor.execute(new CacheCleanTask(), new DownloadInfo2[]{taskInfo});
                                }
                            }
                        }
                    }
                }
                new StringBuilder().append(StringDecoder.decode("", "")).append(exception.code)
                        .append(StringDecoder.decode("", "")).append(exception.message);
                DebugLog.init();
                drainListeners();
            } else if (status == -3 && !taskInfo.showNotification) {
                String extra2 = taskInfo.extra;
                if (!TextUtils.isEmpty(extra2)) {
                    JSONObject json2 = new JSONObject(extra2);
                    long taskId2 = JsonUtils.getLong(json2, StringDecoder.decode("", ""));
                    if (taskId2 > 0L) {
                        DownloadRecordStore.getInstance();
                        DownloadRecordStore.recordDownload(taskInfo, taskId2);
                        DownloadRecordStore.getInstance();
                        try {
                            String prefKey = String.valueOf(taskId2);
                            String saved = AppConfig.getContext()
                                    .getSharedPreferences(StringDecoder.decode("", ""), 0)
                                    .getString(prefKey, "");
                            if (!TextUtils.isEmpty(saved)) {
                                DownloadRecordStore.addRecord(TaskInfo2.fromJson(new JSONObject(saved)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                notifyListeners(taskInfo, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void notifyListeners(DownloadInfo2 taskInfo, String eventData) {
        for (DownloadEventCallback listener : AdCache.getInstance().callbacks) {
            listener.onEvent(taskInfo, eventData);
        }
    }

    // Walks the listeners without notifying them
    private static void drainListeners() {
        for (Object listener : AdCache.getInstance().callbacks) {
        }
    }
}
