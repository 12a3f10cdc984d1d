package com.quariza.frostrune;

import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.info.c;

import org.json.JSONObject;

public final class DownloadCompleteHandler implements DownloadListener3 {

    @Override
    public final void onDownloadFailed(c taskInfo, a exception, int status) {
        if (taskInfo == null) {
            return;
        }
        try {
            if (status == -1 && exception != null) {
                String extra = taskInfo.ޅ;
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject json = new JSONObject(extra);
                    long taskId = JsonUtils.getJsonLong(json, StringDecoder.decode("", ""));
                    if (taskId > 0L) {
                        int maxLen = AppConfig.getJsonConfig().optInt(
                            StringDecoder.decode("", ""), 170);
                        String errMsg = JsonUtils.truncate(exception.getMessage(), maxLen);

                        DownloadRecordStore.getInstance();
                        DownloadRecordStore.recordFailure(taskId, exception.a, errMsg, taskInfo.ޣ);

                        if (JsonUtils.isRetryable(exception)) {
                            if (AppConfig.getJsonConfig().optInt(
                                    StringDecoder.decode("", ""), 0) != 0) {
                                StatsHolder holder = StatsHolder.getInstance();
                                // Runs at most once every ten minutes
                                if (taskInfo != null && System.currentTimeMillis() - holder.lastRunTime >= 600000L) {
                                    holder.lastRunTime = System.currentTimeMillis();
                                    AsyncTaskRunner.run(new FailedDownloadTask(), new c[]{taskInfo});
                                }
                            }
                        }
                    }
                }
                new StringBuilder().append(StringDecoder.decode("", "")).append(exception.a)
                        .append(StringDecoder.decode("", "")).append(exception.b);
                DebugLog.init();
                drainListeners();
            } else if (status == -3 && !taskInfo.ވ()) {
                String extra2 = taskInfo.ޅ;
                if (!TextUtils.isEmpty(extra2)) {
                    JSONObject json2 = new JSONObject(extra2);
                    long taskId2 = JsonUtils.getJsonLong(json2, StringDecoder.decode("", ""));
                    if (taskId2 > 0L) {
                        DownloadRecordStore.getInstance();
                        DownloadRecordStore.recordTask(taskInfo, taskId2);
                        DownloadRecordStore.getInstance();
                        try {
                            String prefKey = String.valueOf(taskId2);
                            String saved = AppConfig.getContext()
                                    .getSharedPreferences(StringDecoder.decode("", ""), 0)
                                    .getString(prefKey, "");
                            if (!TextUtils.isEmpty(saved)) {
                                DownloadRecordStore.addRecord(JsonModelFactory.fromJson(new JSONObject(saved)));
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

    private static void notifyListeners(c taskInfo, String eventData) {
        for (DownloadEventCallback listener : AdCache.getInstance().listeners) {
            listener.onEvent(taskInfo, eventData);
        }
    }

    // Walks the listeners without notifying them
    private static void drainListeners() {
        for (Object listener : AdCache.getInstance().listeners) {
        }
    }
}
