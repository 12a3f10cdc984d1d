package com.quariza.frostrune;

import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter {
    public static void report(JsonHandler interceptor, DownloadInfo2 info, DownloadException e,
                              int currentStatus) {
        if (interceptor == null) {
            return;
        }
        try {
            JSONObject jsonObject = buildEventJson(interceptor.getName(), info, e, currentStatus);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            interceptor.onResult(jsonObject);
        } catch (Throwable throwable) {
        }
    }

    private static JSONObject buildEventJson(String event, DownloadInfo2 info,
                                             DownloadException e, int currentStatus) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            InfoSource settingsProvider = DownloadCenter.getSettingsProvider();
            String description = "";
            String proportion = "";
            String monitorScene = "";
            int priority;
            if (settingsProvider != null) {
                description = settingsProvider.getDescription();
                try {
                    // 取数字描述的末两位
                    if (TextUtils.isDigitsOnly(description)) {
                        proportion = String.valueOf(Long.valueOf(description).longValue() % 100L);
                    }
                } catch (Exception numberException) {
                    numberException.printStackTrace();
                }
                monitorScene = settingsProvider.getLabel();
                priority = settingsProvider.getPriority();
            } else {
                priority = 0;
            }
            jsonObject.put(StringDecoder2.decode("", ""), event);
            jsonObject.put(StringDecoder2.decode("", ""), monitorScene);
            jsonObject.put(StringDecoder2.decode("", ""), description);
            jsonObject.put(StringDecoder2.decode("", ""), proportion);
            jsonObject.put(StringDecoder2.decode("", ""), priority);
            jsonObject.put(StringDecoder2.decode("", ""), currentStatus);
            if (info != null) {
                //添加任务公共属性
                jsonObject.put(StringDecoder2.decode("", ""), info.getId());
                jsonObject.put(StringDecoder2.decode("", ""), info.url);
                jsonObject.put(StringDecoder2.decode("", ""), info.savePath);
                jsonObject.put(StringDecoder2.decode("", ""), info.costTime);
                jsonObject.put(StringDecoder2.decode("", ""), info.getCurBytes());
                jsonObject.put(StringDecoder2.decode("", ""), info.totalBytes);
                jsonObject.put(StringDecoder2.decode("", ""), info.userAgent);
                jsonObject.put(StringDecoder2.decode("", ""), info.supportResume ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.multiUrlEnabled ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.wifiOnly ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.redirectUrl);
                jsonObject.put(StringDecoder2.decode("", ""), info.chunkCount);
                jsonObject.put(StringDecoder2.decode("", ""), info.autoRetry ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.retryCount);
                jsonObject.put(StringDecoder2.decode("", ""), info.readTimeout);
                jsonObject.put(StringDecoder2.decode("", ""), info.fileValid ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.needsRebuild ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.chunksVerified ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.retryDelayStatus.ordinal());
                jsonObject.put(StringDecoder2.decode("", ""), info.usingUrlList ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.incompleteRetryState.ordinal());
                jsonObject.put(StringDecoder2.decode("", ""), info.headConnectionEnabled ? 1 : 0);
                jsonObject.put(StringDecoder2.decode("", ""), info.tag != null ? info.tag : "");
                if (info.urlList != null) {
                    jsonObject.put(StringDecoder2.decode("", ""), info.urlList.size());
                    jsonObject.put(StringDecoder2.decode("", ""), info.urlIndex);
                }
                if (info.pathList != null) {
                    jsonObject.put(StringDecoder2.decode("", ""), info.pathList.toString());
                }
            }
            if (e != null) {
                jsonObject.put(StringDecoder2.decode("", ""), e.code);
                jsonObject.put(StringDecoder2.decode("", ""), e.message);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject;
    }
}
