package com.quariza.frostrune;

import java.util.HashMap;
import java.util.Map;

public final class PrefsStoreInstance {

    private static final Map<String, PrefsStoreInstance> instances = new HashMap<>();

    public boolean reported;
    public final Reporter reporter;

    private PrefsStoreInstance(String deviceId) {
        this.reporter = new Reporter(deviceId);
    }

    public static synchronized PrefsStoreInstance getInstance(String deviceId) {
        PrefsStoreInstance instance = instances.get(deviceId);
        if (instance == null) {
            instance = new PrefsStoreInstance(deviceId);
            instances.put(deviceId, instance);
        }
        return instance;
    }

    public static final class Reporter {
        private final String deviceId;

        Reporter(String deviceId) {
            this.deviceId = deviceId;
        }

        public void reportNow(String event) {
            SdkContext.getRequestQueue().post(EventRecord.create(SdkContext.getAppContext(), event, deviceId, null, null));
        }
    }

}
