package com.quariza.frostrune;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class CacheCleanTask extends AsyncTask<DownloadInfo2, Integer, String> {

    @Override
    protected final String doInBackground(DownloadInfo2... params) {
        return cleanCache(params);
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    private static String cleanCache(DownloadInfo2... params) {
        if (params != null && params.length > 0) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            long beforeSize = 0;
            try {
                beforeSize = DownloadUtils2.getAvailableSpace(sdCardDir.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            DownloadInfo2 sourceInfo = params[0];
            if (AppConfig.getStatsHolder() != null) {
                AppConfig.getStatsHolder();
            }

            DownloadManagerHelper.getInstance();
            List<DownloadInfo2> completedList = DownloadManagerHelper.getCompletedTasks(AppConfig.getContext());
            if (completedList != null && completedList.size() > 0) {
                for (int i = 0; i < completedList.size(); i++) {
                    DownloadInfo2 item = completedList.get(i);
                    File targetFile = new File(item.savePath, item.name);
                    long lastModified = targetFile.lastModified();
                    if (targetFile.isFile() && targetFile.exists()) {
                        if (System.currentTimeMillis() - lastModified >= 7 * 24 * 3600000L) {
                            clearAndDelete(targetFile);
                            DownloadFacade.initialize(AppConfig.getContext());
                            DownloadFacade.pauseTask(item.getId());
                        }
                    }
                }
            }

            deleteExpiredFiles();

            long afterSize = 0;
            try {
                afterSize = DownloadUtils2.getAvailableSpace(sdCardDir.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            long deltaSize = afterSize - beforeSize;
            if (afterSize > sourceInfo.totalBytes) {
                StatsHolder holder = StatsHolder.getInstance();
                String key = sourceInfo.url;
                if (holder.counts != null && !TextUtils.isEmpty(key)
                        && (holder.counts.containsKey(key) ? holder.counts.get(key).intValue() : 0) <= 2) {
                    DownloadFacade.initialize(AppConfig.getContext());
                    DownloadFacade.cancelTask(sourceInfo.getId());
                    StatsHolder counter = StatsHolder.getInstance();
                    String counterKey = sourceInfo.url;
                    if (!TextUtils.isEmpty(counterKey)) {
                        if (counter.counts == null) {
                            counter.counts = new HashMap<>();
                        }
                        int count = (counter.counts.containsKey(counterKey) ? counter.counts.get(counterKey).intValue() : 0) + 1;
                        counter.counts.put(counterKey, count);
                    }
                }
            }

            long recordKey = DownloadUtils.getTotalLengthFromEtag(sourceInfo);
            if (recordKey > 0) {
                DownloadRecordStore.getInstance();
                try {
                    String jsonStr = AppConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0).getString(String.valueOf(recordKey), "");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        TaskInfo2 info = TaskInfo2.fromJson(new JSONObject(jsonStr));
                        JSONObject extra = TaskInfo2.toJson(info);
                        extra.putOpt(StringDecoder.decode("", ""), beforeSize);
                        extra.putOpt(StringDecoder.decode("", ""), deltaSize);
                        if (sourceInfo != null && info.enabled) {
                            try {
                                extra.put(StringDecoder.decode("", ""), sourceInfo.totalBytes);
                                extra.put(StringDecoder.decode("", ""), sourceInfo.chunkCount);
                                extra.put(StringDecoder.decode("", ""), sourceInfo.url);
                                extra.put(StringDecoder.decode("", ""), sourceInfo.getCurBytes());
                                extra.put(StringDecoder.decode("", ""), sourceInfo.retriedCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DownloadUtils.postEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), info.enabled, recordKey, info.filePath, info.totalBytes, extra, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static void deleteExpiredFiles() {
        DownloadFacade.initialize(AppConfig.getContext());
        List<DownloadInfo2> expiredList = DownloadFacade.getTasksByTag(StringDecoder.decode("", ""));
        if (expiredList != null && !expiredList.isEmpty()) {
            for (int i = 0; i < expiredList.size(); i++) {
                DownloadInfo2 expiredInfo = expiredList.get(i);
                if (expiredInfo != null) {
                    String filePath = expiredInfo.savePath + File.separator + expiredInfo.name;
                    File expiredFile = new File(filePath);
                    if (expiredFile.exists()) {
                        long age = System.currentTimeMillis() - expiredFile.lastModified();
                        boolean shouldDelete = (age >= 7 * 24 * 3600000L) || JsonUtils.isApkNotNewer(AppConfig.getContext(), filePath);
                        if (shouldDelete) {
                            clearAndDelete(expiredFile);
                        }
                    }
                }
            }
        }
    }

    // Overwrites the file contents before deleting it.
    private static void clearAndDelete(File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(StringDecoder.decode("", "").getBytes());
            fos.close();
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        file.delete();
    }

}
