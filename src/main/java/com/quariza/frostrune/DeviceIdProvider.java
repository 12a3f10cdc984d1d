package com.quariza.frostrune;

import android.text.TextUtils;

import com.ss.sys.ces.e.a;
import com.ss.sys.ces.e.b;

import java.util.HashMap;

public class DeviceIdProvider {
    // 单例
    private static DeviceIdProvider instance;
    // 第三方 设备原型id管理器
    public a client = b.a(SdkContext.getContext(), StringDecoder.decode("", ""));
    String params = null;

    public volatile boolean initialized = false;

    private DeviceIdProvider(String params) {
        client.SetRegionType(0);
        this.params = params;
        if (!TextUtils.isEmpty(this.params))
            client.setParams(params, null);
        if (AppState.getInstance().getToken() != null) {
            HashMap<String, Object> customInfo = new HashMap<>();
            customInfo.put(StringDecoder.decode("", ""), AppState.getInstance().getToken());
            client.setCustomInfo(customInfo);
        }

    }

    public static DeviceIdProvider getInstance(String params) {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider(params);
                }
            }
        }
        return instance;
    }

    private static boolean isValidId(String id) {
        if (!TextUtils.isEmpty(id)) {
            String[] parts = id.split(StringDecoder.decode("", ""));
            if (parts != null && parts.length >= 20) {
                for (String part : parts) {
                    if (!StringDecoder.decode("", "").equals(part)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 获取设备原型id
     */
    public final String getDeviceId() {
        try {
            String pulled = client.pullSg();
            if (DeviceIdProvider.isValidId(pulled)) {
                return pulled.toUpperCase();
            } else {
                String signature = SignatureUtils.getSignatureString(SdkContext.getContext());
                if (DeviceIdProvider.isValidId(signature)) {
                    return signature.toUpperCase();
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

}
