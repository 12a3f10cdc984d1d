/*
 * Holds one ad entry read from JSON and exposes it through the DownloadTaskModel getters. fromJson
 * fills a Builder from a JSONObject and has parseHeaders pair two parallel arrays into a header
 * map. build then hands the builder to the private constructor, which copies its fields. Most
 * getters return a field whose name differs from the getter, such as getSize returning expireTime
 * and getToken returning description. The download-only getters return fixed null or false. After
 * build no field changes except the public timestamp.
 */
package com.quariza.frostrune;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 解析并封装广告信息
public final class AdConfig extends DownloadTaskModel {

    private long expireTime;
    public long timestamp;
    private boolean enabled;             // 是否启用
    private int type;
    private String title;                // 标题
    private String description;          // 描述
    private String url;                  // 广告链接
    private LogRecord reward;            // 奖励配置
    private List<String> tags;           // 标签列表
    private JSONObject extras;           // 扩展数据
    private Map<String, String> headers; // 请求头
    private boolean completed;           // 是否完成
    private boolean paused;              // 是否已暂停/可恢复
    private boolean cancelled;           // 是否已取消
    private String packageId;
    private int priority;
    private boolean installed;
    private String id;                   // 广告唯一标识
    private String iconUrl;              // 图标URL
    private String imageUrl;             // 图片URL
    private String clickAction;          // 点击行为
    private UriResolver parser;

    private boolean autoRetry;           // 是否自动重试
    private boolean closable;
    private String buttonText;           // 按钮文本

    /**
     * Assigns the builder's references as they are, so the lists, map and JSON object are shared
     * with the builder rather than duplicated.
     */
    private AdConfig(Builder builder) {
        expireTime = builder.expireTime;
        timestamp = builder.timestamp;
        enabled = builder.enabled;
        type = builder.type;
        title = builder.title;
        description = builder.description;
        url = builder.url;
        reward = builder.reward;
        tags = builder.tags;
        extras = builder.extras;
        id = builder.id;
        iconUrl = builder.iconUrl;
        imageUrl = builder.imageUrl;
        headers = builder.headers;
        completed = builder.completed;
        paused = builder.paused;
        cancelled = builder.cancelled;
        autoRetry = builder.autoRetry;
        buttonText = builder.buttonText;
        clickAction = builder.clickAction;
        closable = builder.closable;
        priority = builder.priority;
        packageId = builder.packageId;
        installed = builder.installed;
        parser = builder.parser;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public long getSize() {
        return expireTime;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getPath() {
        return iconUrl;
    }

    @Override
    public String getDirectory() {
        return imageUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public String getMessage() {
        return buttonText;
    }

    @Override
    public boolean isSuccess() {
        return closable;
    }

    @Override
    public int getStatus() {
        return priority;
    }

    @Override
    public String getUrlString() {
        return url;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getUserAgent() {
        return title;
    }

    @Override
    public String getToken() {
        return description;
    }

    @Override
    public LogRecord getConfig() {
        return reward;
    }

    @Override
    public List<String> getFilters() {
        return tags;
    }

    @Override
    public JSONObject getExtras() {
        return extras;
    }

    @Override
    public int getRetryCount() {
        return type;
    }

    @Override
    public boolean isResumable() {
        return installed;
    }

    @Override
    public UriResolver getUriProvider() {
        return parser;
    }

    /**
     * This getter and those below return fixed values, so an AdConfig never supplies a name, MIME
     * type, save path, file name or MD5, and never asks for a notification, Wi-Fi, auto-install or
     * a toast.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public boolean isShowNotification() {
        return false;
    }

    @Override
    public boolean isNeedWifi() {
        return false;
    }

    @Override
    public String getSavePath() {
        return null;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public String getMd5() {
        return null;
    }

    @Override
    public boolean getAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowToast() {
        return false;
    }

    // AdConfig 构建器
    public static final class Builder {
        public long expireTime;
        public long timestamp;
        public String title;
        public String description;
        public String url;
        public Map<String, String> headers;
        public LogRecord reward;
        public JSONObject extras;
        /**
         * These defaults hold only for builders filled by hand. fromJson overwrites paused,
         * completed and cancelled from the JSON, and a missing key there gives optInt 0 and so
         * false.
         */
        public boolean paused = true;
        public String id;
        public String imageUrl;
        public boolean closable;
        public String buttonText;
        /**
         * fromJson never sets enabled or autoRetry, so both stay true for entries parsed from
         * JSON.
         */
        boolean enabled = true;
        int type;
        boolean completed = true;
        boolean cancelled = false;
        boolean installed;
        List<String> tags;
        String clickAction;
        String packageId;
        int priority;
        public String iconUrl;
        UriResolver parser;
        boolean autoRetry = true;
        boolean token;

        // 构建AdConfig实例
        public AdConfig build() {
            return new AdConfig(this);
        }
    }

    // 解析JSON数据，失败时返回null
    public static AdConfig fromJson(JSONObject json) {
        // A null argument yields null without building anything. Any exception while reading
        // fields also yields null, so callers must check the result.
        if (json == null) {
            return null;
        }

        Builder builder = new Builder();
        try {
            // Each key is decoded at the point of use. optString gives an empty string and optInt
            // gives 0 for a missing key, so absent fields do not fail the parse.
            builder.expireTime = JsonUtils.getLong(json, StringDecoder2.decode("", ""));
            builder.type = json.optInt(StringDecoder2.decode("", ""));
            builder.timestamp = JsonUtils.getLong(json, StringDecoder2.decode("", ""));
            builder.title = json.optString(StringDecoder2.decode("", ""));
            builder.description = json.optString(StringDecoder2.decode("", ""));
            builder.id = json.optString(StringDecoder2.decode("", ""));
            builder.iconUrl = json.optString(StringDecoder2.decode("", ""));
            builder.url = json.optString(StringDecoder2.decode("", ""));
            // The reward record wraps only the one string taken from the JSON, and its other two
            // parts are always empty.
            builder.reward = new LogRecord(json.optString(StringDecoder2.decode("", "")), "", "");
            builder.imageUrl = json.optString(StringDecoder2.decode("", ""));
            // A flag counts as true only for the integer 1; 0, 2 or a missing key all give false.
            builder.completed = json.optInt(StringDecoder2.decode("", "")) == 1;
            builder.paused = json.optInt(StringDecoder2.decode("", "")) == 1;
            builder.cancelled = json.optInt(StringDecoder2.decode("", "")) == 1;
            // Left null when the key is absent or does not hold an object.
            builder.extras = json.optJSONObject(StringDecoder2.decode("", ""));

            // 解析标签
            JSONArray labelsArray = json.optJSONArray(StringDecoder2.decode("", ""));
            // Without the array, tags stays null rather than an empty list. Each element goes
            // through optString, so a number element 7 becomes "7".
            if (labelsArray != null) {
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < labelsArray.length(); i++) {
                    tags.add(labelsArray.optString(i));
                }
                builder.tags = tags;
            }

            // This runs last inside the try, so an exception during header pairing also throws
            // away the whole entry.
            parseHeaders(json, builder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return builder.build();
    }

    // 将键数组与值数组按下标配对成请求头
    private static void parseHeaders(JSONObject json, Builder builder) {
        // Header names and values come from two separate arrays and are matched by index.
        JSONArray keysArray = json.optJSONArray(StringDecoder2.decode("", ""));
        JSONArray valuesArray = json.optJSONArray(StringDecoder2.decode("", ""));

        // If either array is missing, headers stays null.
        if (keysArray != null && valuesArray != null) {
            Map<String, String> headers = new HashMap<>();
            for (int i = 0; i < keysArray.length(); i++) {
                // The loop follows the key array's length. Keys ["A","B"] with values ["1"] give
                // A=1 and B mapped to an empty string, because optString past the end returns an
                // empty string. A repeated key keeps its last value.
                headers.put(keysArray.optString(i), valuesArray.optString(i));
            }
            builder.headers = headers;
        }
    }
}
