package com.quariza.frostrune;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskInfo2 {
    public long id;
    public boolean enabled;
    public String filePath;
    public long totalBytes;
    public String packageName;
    public long size;
    public JSONObject extras;

    public TaskInfo2() {
    }

    public TaskInfo2(DownloadTaskInfo2 info) {
        id = info.getSize();
        enabled = info.isEnabled();
        filePath = info.getUserAgent();
        totalBytes = info.getTimestamp();
        packageName = info.getToken();
        extras = info.getExtras();
    }

    public static TaskInfo2 fromJson(JSONObject json) {
        TaskInfo2 info = new TaskInfo2();
        info.id = json.optLong("id");
        info.enabled = json.optBoolean("enabled");
        info.filePath = json.optString("filePath", null);
        info.totalBytes = json.optLong("totalBytes");
        info.packageName = json.optString("packageName", null);
        info.size = json.optLong("size");
        info.extras = json.optJSONObject("extras");
        return info;
    }

    public static JSONObject toJson(TaskInfo2 info) throws JSONException {
        return new JSONObject().put("id", info.id).put("enabled", info.enabled).putOpt("filePath", info.filePath)
                .put("totalBytes", info.totalBytes).putOpt("packageName", info.packageName).put("size", info.size)
                .putOpt("extras", info.extras);
    }
}
