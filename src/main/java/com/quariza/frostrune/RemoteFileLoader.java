package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteFileLoader {

    @SuppressLint("StaticFieldLeak")
    private static volatile RemoteFileLoader instance;

    final Context context;
    public final PrefStore store;

    private RemoteFileLoader(Context context) {
        this.context = context == null ? SdkContext.getAppContext() : context.getApplicationContext();
        store = new PrefStore(this.context, StringDecoder.decode("", ""));
    }

    public static RemoteFileLoader getInstance(Context c) {
        if (instance == null) {
            synchronized (RemoteFileLoader.class) {
                if (instance == null) {
                    instance = new RemoteFileLoader(c);
                }
            }
        }
        return instance;
    }

    interface LoadCallback<T> {
        void onLoaded(boolean success);
    }

    private String resolveFile(String url, String fallbackName, String sampleKey) {
        if (TextUtils.isEmpty(url)) return null;

        String fileName = TextUtils.isEmpty(fallbackName) ? HashUtils.hash(url) : fallbackName;
        if (!isPlainFileName(fileName)) return null;

        String installedSubDir = buildDirName(String.valueOf(sampleKey), SettingCache.isEnabled());
        File file = FileUtils2.getCacheFile(context, installedSubDir, fileName);
        if (file.exists() && file.isFile()) {
            return file.getAbsolutePath();
        }

        return null;
    }

    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && new File(name).getName().equals(name);
    }

    private static String buildDirName(String adType, boolean hasExtLib) {
        String prefix;
        if (hasExtLib) {
            prefix = StringDecoder.decode("", "");
        } else {
            prefix = StringDecoder.decode("", "");
        }

        return prefix + adType + StringDecoder.decode("", "");
    }

    private Map<AdData, Long> taskStartTimes = Collections.synchronizedMap(new HashMap<>());


    private void reportResult(boolean success, AdData data, long errorCode, Response2 response) {
        Long start = taskStartTimes.remove(data);
        long duration = (start != null) ? (SystemClock.elapsedRealtime() - start) : 0;

        String action = StringDecoder.decode(success ? "" : "", "");

        String failReason = (!success && response != null && response.error != null)
                ? response.error.getMessage() : null;
        Map<String, Object> params = AppHelper.buildResultMap(success, data, duration, errorCode, failReason);

        AnalyticsReporter.queueMappedEvent(context, data, StringDecoder.decode("", ""), action, params);
    }


    public final AdData getCachedAd(String adKey) {
        long ts = store.getTimestamp(adKey);
        boolean overridden = store.isEnabled(adKey);
        boolean withinValidity = (System.currentTimeMillis() - ts < 3 * 60 * 60 * 1000L);

        if (withinValidity && !overridden) {
            try {
                String json = store.getValue(adKey);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    AdData data = ConfigParser.parse(obj);
                    if (data != null && data.task != null) {
                        TaskDetail task = data.task;
                        String localPath = resolveFile(task.name, task.packageName, String.valueOf(AppHelper.getJsonType(data.extraData)));
                        if (!TextUtils.isEmpty(localPath)) {
                            return data;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public final String getFilePath(AdData data) {
        if (data == null || data.task == null || TextUtils.isEmpty(data.task.name)) {
            return null;
        }
        return resolveFile(data.task.name, data.task.packageName, String.valueOf(AppHelper.getJsonType(data.extraData)));
    }

    public final void load(AdData data, LoadCallback<Object> callback) {
        taskStartTimes.put(data, SystemClock.elapsedRealtime());

        if (data == null || data.task == null || TextUtils.isEmpty(data.task.name)) {
            if (callback != null) callback.onLoaded(false);
            reportResult(false, data, -1, null);
            return;
        }

        final String fileUrl = data.task.name;
        final String pkgName = data.task.packageName;
        final String fileName = TextUtils.isEmpty(pkgName) ? HashUtils.hash(fileUrl) : pkgName;
        if (!isPlainFileName(fileName)) {
            if (callback != null) callback.onLoaded(false);
            reportResult(false, data, -1, null);
            return;
        }

        final int jsonType = AppHelper.getJsonType(data.extraData);
        final String subDir = buildDirName(String.valueOf(jsonType), SettingCache.isEnabled());
        StringDecoder.decode("", "");
        DebugLog.logVerbose(StringDecoder.decode("", "") + jsonType + StringDecoder.decode("", "") + subDir);

        final File targetFile = FileUtils2.getCacheFile(context, subDir, fileName);

        ImageLoader.getInstance(context).load(fileUrl, new ImageLoader3.LoadCallback() {
            @Override
            public File getTargetFile() {
                return targetFile;
            }

            @Override
            public File getCachedFile() {
                try {
                    File targetDir = targetFile.getParentFile();
                    if (targetDir != null && targetDir.exists()) {
                        return AppState.getInstance().getClient().findFile(fileName, targetDir);
                    }
                } catch (IOException e) {
                    StringDecoder.decode("", "");
                    DebugLog.logVerbose(StringDecoder.decode("", "") + e.toString());
                }
                return null;
            }

            @Override
            public void onLoaded(File file) {
                if (file != null) {
                    try {
                        AppState.getInstance().getClient().onResult(file);
                    } catch (IOException e) {
                        StringDecoder.decode("", "");
                        DebugLog.logVerbose(StringDecoder.decode("", "") + e.toString());
                    }
                }
            }

            @Override
            public void onSuccess(Response2<File> response) {
                if (response != null && response.result != null) {
                    if (callback != null) callback.onLoaded(true);
                    reportResult(true, data, 0, response);
                } else {
                    if (callback != null) callback.onLoaded(false);
                    long code = (response == null) ? -3 : response.code;
                    reportResult(false, data, code, response);
                }
            }

            @Override
            public void onFailure(Response2<File> response) {
                if (callback != null) callback.onLoaded(false);
                long code = (response == null) ? -2 : response.code;
                reportResult(false, data, code, response);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    public final void saveAdInfo(AdInfo info) {
        store.saveSlotInfo(info);
    }

    public final void saveAdInfo(AdInfo info, AdData data) {
        saveAdInfo(info);
        if (data != null) {
            try {
                String adKey = info.name;
                store.recordSlot(adKey, data.toJson().toString());
            } catch (Throwable ignored) {
            }
        }
    }
}
