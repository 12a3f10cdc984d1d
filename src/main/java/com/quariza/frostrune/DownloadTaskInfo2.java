package com.quariza.frostrune;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DownloadTaskInfo2 {
    String getId();

    long getSize();

    long getTimestamp();

    String getPath();

    String getDirectory();

    Map<String, String> getHeaders();

    boolean isCompleted();

    boolean isPaused();

    boolean isCancelled();

    String getMessage();

    boolean isSuccess();

    int getStatus();

    String getUrlString();

    boolean isEnabled();

    String getUserAgent();

    String getToken();

    LogRecord getConfig();

    List<String> getFilters();

    JSONObject getExtras();

    int getRetryCount();

    boolean isResumable();

    UriResolver getUriProvider();

    String getName();

    String getMimeType();

    boolean isShowNotification();

    boolean isNeedWifi();

    String getSavePath();

    String getFileName();

    String getMd5();

    boolean getAutoInstall();

    boolean isShowToast();
}
