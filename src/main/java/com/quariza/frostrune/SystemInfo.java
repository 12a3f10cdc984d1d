package com.quariza.frostrune;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public final class SystemInfo {

    public static JSONObject buildDeviceJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("os_api", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("package", context.getPackageName());
                json.put("network", NetworkUtils2.getNetworkType2(context));
            }
        } catch (Throwable ignored) {
        }
        return json;
    }

}
