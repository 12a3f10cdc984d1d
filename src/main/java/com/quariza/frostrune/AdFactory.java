/*
 * Picks the AdController implementation from the type of the response argument, and reports the
 * SDK version.
 */
package com.quariza.frostrune;

import android.content.Context;

// 广告创建工厂
public final class AdFactory {
    // 创建广告实例（传递整个响应对象）
    public static AdController create(Context context, AdData response, String adUnitId) {
        return new AdLoader(context, response, adUnitId);
    }

    // 创建广告实例（传递字符串）
    public static AdController create(Context context, String jsonResponse, String adUnitId) {
        // A raw JSON string goes to AdSlot2, while an already parsed AdData goes to AdLoader.
        return new AdSlot2(context, jsonResponse, adUnitId);
    }

    // 获取SDK版本
    public static String getSdkVersion() {
        // This decoded default is returned if init or the version lookup throws. In that case the
        // catch block only flushes DebugLog.
        String version = StringDecoder2.decode("", "");
        try {
            AdSdkHolder.init();
            version = AppInitializer.getSdkVersion();
        } catch (Exception e) {
            StringDecoder2.decode("", "");
            StringDecoder2.decode("", "");
            DebugLog.flush();
        }
        return version;
    }
}
