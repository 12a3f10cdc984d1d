/*
 * Base for request payloads. Public fields hold app, device and context values, and toJson writes
 * them into a JSONObject under decoded keys. Strings are written only when non-empty and numbers
 * only when positive, so unset fields are absent rather than null. The request type is always
 * written. The session entry falls back to the app version name when no session id is set.
 */
package com.quariza.frostrune;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 所有网络请求的基类
 */
public class BaseRequest<T extends BaseRequest> implements JsonProvider2 {

    // 请求基本参数
    public String appId;                  // 应用ID
    public String appKey;                 // 应用Key
    public String deviceId;               // 设备ID
    /**
     * Filled from a decoded constant, and written only if that value is non-empty.
     */
    public String sdkVersion = StringDecoder2.decode("", ""); // SDK版本号
    private String sessionId;             // 会话ID
    /**
     * Set once at construction, in whole seconds: 12,345,678 ms becomes 12,345.
     */
    public long timestamp = System.currentTimeMillis() / 1000; // 时间戳（秒）
    public int count = 0;                 // 次数
    public String channel;                // 渠道ID
    public int type = 0;                  // 请求类型
    public String country;                // 国家
    public String language;               // 语言
    public String packageName;            // 应用包名
    public String appVersion;             // 应用版本
    public String ref;
    public String url;
    public String event;
    public String clickArea;

    /**
     * 将基类参数序列化为JSONObject（核心方法）
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // 1. 应用ID
            if (!TextUtils.isEmpty(appId)) {
                json.put(StringDecoder2.decode("", ""), appId);
            }
            // 2. 应用Key
            if (!TextUtils.isEmpty(appKey)) {
                json.put(StringDecoder2.decode("", ""), appKey);
            }
            // 3. 设备ID
            if (!TextUtils.isEmpty(deviceId)) {
                json.put(StringDecoder2.decode("", ""), deviceId);
            }
            // 4. SDK版本号
            if (!TextUtils.isEmpty(sdkVersion)) {
                json.put(StringDecoder2.decode("", ""), sdkVersion);
            }
            // 5. 会话ID
            if (!TextUtils.isEmpty(sessionId)) {
                json.put(StringDecoder2.decode("", ""), sessionId);
            } else {
                // With no session id, the same key carries AppHelper.getVersionName(), so this key
                // is present in every payload that gets this far.
                json.put(StringDecoder2.decode("", ""), AppHelper.getVersionName());
            }
            // 6. 时间戳
            if (timestamp > 0) {
                json.put(StringDecoder2.decode("", ""), timestamp);
            }
            // 7. 次数
            if (count > 0) {
                // count starts at 0, so it is left out unless a caller raises it.
                json.put(StringDecoder2.decode("", ""), count);
            }
            // 8. 渠道ID
            if (!TextUtils.isEmpty(channel)) {
                json.put(StringDecoder2.decode("", ""), channel);
            }
            // 9. 请求类型
            json.put(StringDecoder2.decode("", ""), type);
            // 10. 国家
            if (!TextUtils.isEmpty(country)) {
                json.put(StringDecoder2.decode("", ""), country);
            }
            // 11. 语言
            if (!TextUtils.isEmpty(language)) {
                json.put(StringDecoder2.decode("", ""), language);
            }
            // 12. 包名
            if (!TextUtils.isEmpty(packageName)) {
                json.put(StringDecoder2.decode("", ""), packageName);
            }
            // 13. 版本号
            if (!TextUtils.isEmpty(appVersion)) {
                json.put(StringDecoder2.decode("", ""), appVersion);
            }
            if (!TextUtils.isEmpty(ref)) {
                json.put(StringDecoder2.decode("", ""), ref);
            }
            if (!TextUtils.isEmpty(url)) {
                json.put(StringDecoder2.decode("", ""), url);
            }
            if (!TextUtils.isEmpty(event)) {
                json.put(StringDecoder2.decode("", ""), event);
            }
        } catch (Exception e) {
            // A failing put is logged and the partly filled object is still returned, so callers
            // never get null.
            e.printStackTrace();
        }
        return json;
    }
}
