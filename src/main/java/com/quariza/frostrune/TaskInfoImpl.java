package com.quariza.frostrune;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** The download request for a URL: the URL (placement), resumable, enabled. */
final class TaskInfoImpl implements DownloadTaskInfo2 {
    private final String placement;
    private final boolean resumable;
    private final boolean enabled;

    TaskInfoImpl(Builder builder, byte unused) {
        placement = builder.placement;
        resumable = builder.resumable;
        enabled = builder.enabled;
    }

    static final class Builder {
        String placement;
        boolean resumable;
        boolean autoUpdate;
        String sdk;
        boolean enabled;
    }

    @Override public String getId() { return null; }
    @Override public long getSize() { return 0; }
    @Override public long getTimestamp() { return 0; }
    @Override public String getPath() { return null; }
    @Override public String getDirectory() { return null; }
    @Override public Map<String, String> getHeaders() { return null; }
    @Override public boolean isCompleted() { return false; }
    @Override public boolean isPaused() { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public String getMessage() { return null; }
    @Override public boolean isSuccess() { return false; }
    @Override public int getStatus() { return 0; }
    @Override public String getUrlString() { return placement; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public String getUserAgent() { return null; }
    @Override public String getToken() { return null; }
    @Override public LogRecord getConfig() { return null; }
    @Override public List<String> getFilters() { return null; }
    @Override public JSONObject getExtras() { return null; }
    @Override public int getRetryCount() { return 0; }
    @Override public boolean isResumable() { return resumable; }
    @Override public UriResolver getUriProvider() { return null; }

    @Override public String getName() { return null; }
    @Override public String getMimeType() { return null; }
    @Override public boolean isShowNotification() { return false; }
    @Override public boolean isNeedWifi() { return false; }
    @Override public String getSavePath() { return null; }
    @Override public String getFileName() { return null; }
    @Override public String getMd5() { return null; }
    @Override public boolean getAutoInstall() { return false; }
    @Override public boolean isShowToast() { return false; }
}
