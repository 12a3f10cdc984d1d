package com.quariza.frostrune;

import android.text.TextUtils;
import android.util.Base64;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class StatReporter {

    public static void report(DownloadInfo2 downloadInfo, long value, String label, String detail) {
        if (downloadInfo == null) {
            return;
        }
        if (AppConfig.getConfigHolder() == null) {
            return;
        }

        try {
            HashMap params = new HashMap();
            String sessionKey = AppConfig.getRequestConfig().sessionKey;
            params.put(CommonMethods.decode("", ""), sessionKey);
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put(CommonMethods.decode("", ""), timestamp);
            params.put(CommonMethods.decode("", ""), encryptParams(sessionKey, timestamp));

            JSONObject payload = new JSONObject();
            payload.put(CommonMethods.decode("", ""), value);
            payload.put(CommonMethods.decode("", ""), label);
            payload.put(CommonMethods.decode("", ""), downloadInfo.url);

            JSONObject extras = new JSONObject();
            extras.put(CommonMethods.decode("", ""), downloadInfo.getCurBytes());
            extras.put(CommonMethods.decode("", ""), detail);
            extras.put(CommonMethods.decode("", ""), downloadInfo.totalBytes);

            List<ChunkInfo> chunks = downloadInfo.extraHeaders;
            if (chunks != null && !chunks.isEmpty()) {
                for (ChunkInfo chunk : chunks) {
                    if (TextUtils.equals(chunk.name, CommonMethods.decode("", ""))) {
                        extras.put(CommonMethods.decode("", ""), chunk.value);
                        break;
                    }
                }
            }

            payload.put(CommonMethods.decode("", ""), extras.toString());
            params.put(CommonMethods.decode("", ""), payload.toString());

            TaskRunnable runnable = new TaskRunnable() {
                @Override
                public final void run() {
                    AppConfig.getConfigHolder().send(CommonMethods.decode("", ""),
                            CommonMethods.decode("",
                                    ""), params);
                }
            };
            Runnable finalRunnable = DebugLog.isEnabled() ? new TaskRunnableWrapper(runnable) : runnable;
            if (runnable.enabled) {
                TaskRunnable.FIXED_EXECUTOR.submit(finalRunnable);
            } else {
                TaskRunnable.CACHED_EXECUTOR.submit(finalRunnable);
            }
        } catch (Exception ignored) {
        }
    }

    private static String encryptParams(String sessionKey, String timestamp) {
        String joinedParams = sessionKey + CommonMethods.decode("", "") + timestamp;
        try {
            byte[] encryptedBytes = PackageUtils.encrypt(joinedParams.getBytes(),
                    CommonMethods.decode("", "").getBytes(),
                    CommonMethods.decode("", ""));
            return Base64.encodeToString(encryptedBytes, 2);
        } catch (Exception error) {
            error.printStackTrace();
            return "";
        }
    }
}
