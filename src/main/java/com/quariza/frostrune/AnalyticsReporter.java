package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsReporter {
    public static void sendValueEvent(Context context, AdData adData, String eventType, String label) {
        JSONObject root = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder2.decode("", ""), label);
            root.put(StringDecoder2.decode("", ""), params);
        } catch (Throwable ignored) {
        }
        dispatchEvent(context, adData, eventType, StringDecoder2.decode("", ""), root);
    }

    public static void sendTimedEvent(Context context, AdData adData, String eventType, String label, long durationMs, int retries, Map<String, Object> extras) {
        JSONObject root = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            root.put(StringDecoder2.decode("", ""), durationMs);
            root.put(StringDecoder2.decode("", ""), retries);
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            root.put(StringDecoder2.decode("", ""), params.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        dispatchEvent(context, adData, eventType, label, root);
    }

    public static void sendMappedValueEvent(Context context, AdData adData, String eventType, String label, Map<String, Object> extras) {
        JSONObject params = new JSONObject();
        JSONObject root = new JSONObject();
        try {
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            root.put(StringDecoder2.decode("", ""), params.toString());
        } catch (Throwable ignored) {
            DebugLog.logStop();
        }
        dispatchEvent(context, adData, eventType, label, root);
    }

    public static void sendJsonEvent(Context context, AdData adData, String eventType, String label, JSONObject jsonValue) {
        if (jsonValue != null) {
            JSONObject root = new JSONObject();
            try {
                root.put(StringDecoder2.decode("", ""), jsonValue);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            dispatchEvent(context, adData, eventType, label, root);
        } else {
            sendEvent(context, adData, eventType, label);
        }
    }

    public static void sendDeviceEvent(Context context, AdData adData, String eventType, Map<String, Object> extras) {
        // The fallback context is used for the event itself; the device id check below uses the caller's context
        Context eventContext;
        if (context == null) {
            eventContext = SdkContext.getAppContext();
        } else {
            eventContext = context;
        }
        JSONObject root = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder2.decode("", ""), SystemInfo.buildDeviceJson(eventContext).toString());
            params.put(StringDecoder2.decode("", ""), adData.active ? 1 : 0);
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            root.put(StringDecoder2.decode("", ""), params.toString());
            root.putOpt(StringDecoder2.decode("", ""), adData.extraData);
            double now = System.currentTimeMillis() / 1000;
            double base = AppHelper.getJsonDouble(adData.extraData);
            double delta = now - base;
            float deltaFloat = Double.valueOf(delta).floatValue();
            float duration = deltaFloat > 0.0f ? deltaFloat : 0.0f;
            root.putOpt(StringDecoder2.decode("", ""), duration);
        } catch (JSONException ignored) {
        }
        EventRecord eventJson = EventRecord.create(eventContext,
                eventType,
                StringDecoder2.decode("", ""),
                adData.adKey,
                root);
        SdkContext.getRequestQueue().post(eventJson);
        String deviceId = NetworkType.getDeviceId(SdkContext.getAppContext());
        if (!TextUtils.isEmpty(deviceId)) {
            List<String> trackUrls = adData.impressionTrackers;
            SdkContext.getStorage().onSuccess(deviceId, trackUrls, true);
        }
        if (DebugLog.isLogging()) {
            String tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(StringDecoder2.decode("", "") + adData.adKey);
        }
        String deviceId2 = NetworkType.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId2)) {
            PrefsStoreInstance instance = PrefsStoreInstance.getInstance(NetworkType.getDeviceId(context));
            String event = StringDecoder2.decode("", "");
            // Report only once per instance
            if (!instance.reported) {
                instance.reporter.reportNow(event);
                instance.reported = true;
            }
        }
    }

    public static void sendStatsEvent(Context context, String eventType, AdData adData, StatsReport statsReport, String eventType2, boolean flag, Map<String, Object> extras) {
        if (context == null) {
            context = SdkContext.getAppContext();
        }
        JSONObject root = new JSONObject();
        try {
            if (statsReport != null) {
                JSONObject params = statsReport.toJson();
                params.put(StringDecoder2.decode("", ""), SystemInfo.buildDeviceJson(context).toString());
                params.put(StringDecoder2.decode("", ""), flag);
                if (extras != null) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
                root.put(StringDecoder2.decode("", ""), params.toString());
            }
            root.putOpt(StringDecoder2.decode("", ""), adData.extraData);
            double now = System.currentTimeMillis() / 1000;
            double base = AppHelper.getJsonDouble(adData.extraData);
            double delta = now - base;
            float deltaFloat = Double.valueOf(delta).floatValue();
            float duration = deltaFloat > 0.0f ? deltaFloat : 0.0f;
            root.putOpt(StringDecoder2.decode("", ""), duration);
        } catch (JSONException ignored) {
        }
        EventRecord eventJson = EventRecord.create(context,
                eventType2,
                eventType,
                adData.adKey,
                root);
        SdkContext.getRequestQueue().post(eventJson);
        String deviceId = NetworkType.getDeviceId(SdkContext.getAppContext());
        if (!TextUtils.isEmpty(deviceId) && StringDecoder2.decode("", "").equals(eventType)) {
            List<String> trackUrls = adData.clickTrackers;
            SdkContext.getStorage().onSuccess(deviceId, trackUrls, true);
        }
        if (DebugLog.isLogging()) {
            String tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(eventType + " " + adData.adKey);
        }
    }

    public static void sendLongValueEvent(AdData adData, String eventType, String type, long adId) {
        JSONObject root = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder2.decode("", ""), SystemInfo.buildDeviceJson(SdkContext.getAppContext()).toString());
            if (type.equals(StringDecoder2.decode("", ""))) {
                params.put(StringDecoder2.decode("", ""), adId);
            } else if (type.equals(StringDecoder2.decode("", ""))) {
                params.put(StringDecoder2.decode("", ""), adId);
            }
            root.put(StringDecoder2.decode("", ""), params.toString());
            root.putOpt(StringDecoder2.decode("", ""), adData.extraData);
        } catch (JSONException ignored) {
        }
        EventRecord eventJson = EventRecord.create(SdkContext.getAppContext(),
                eventType,
                type,
                adData.adKey,
                root);
        SdkContext.getRequestQueue().post(eventJson);
    }

    public static void sendEvent(Context context, AdData adData, String eventType, String label) {
        JSONObject root = new JSONObject();
        try {
            root.putOpt(StringDecoder2.decode("", ""), adData.extraData);
        } catch (JSONException ignored) {
        }
        EventRecord eventJson = EventRecord.create(context,
                eventType,
                label,
                adData.adKey,
                root);
        SdkContext.getRequestQueue().post(eventJson);
        if (DebugLog.isLogging()) {
            String tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(StringDecoder2.decode("", "")
                    + eventType
                    + StringDecoder2.decode("", "")
                    + label
                    + " "
                    + adData.adKey);
        }
    }

    public static void sendMappedEvent(Context context, AdData adData, String eventType, String label, Map<String, Object> extras) {
        JSONObject params = new JSONObject();
        JSONObject root = new JSONObject();
        try {
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            root.put(StringDecoder2.decode("", ""), params.toString());
        } catch (Throwable ignored) {
            DebugLog.logStop();
        }
        dispatchEvent(context, adData, eventType, label, root);
    }

    public static void dispatchEvent(Context context, AdData adData, String eventType, String label, JSONObject paramsJson) {
        if (adData == null) {
            return;
        }
        if (paramsJson != null) {
            try {
                paramsJson.putOpt(StringDecoder2.decode("", ""), adData.extraData);
            } catch (JSONException ignored) {
            }
        }
        EventRecord eventJson = EventRecord.create(context,
                eventType,
                label,
                adData.adKey,
                paramsJson);
        SdkContext.getRequestQueue().post(eventJson);
        if (DebugLog.isLogging()) {
            String tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(StringDecoder2.decode("", "")
                    + eventType
                    + StringDecoder2.decode("", "")
                    + label
                    + " "
                    + adData.adKey);
        }
    }

    public static void queueMappedEvent(Context context, AdData adData, String eventType, String label, Map<String, Object> extras) {
        JSONObject params = new JSONObject();
        JSONObject root = new JSONObject();
        try {
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            root.put(StringDecoder2.decode("", ""), params.toString());
        } catch (Throwable ignored) {
            DebugLog.logStop();
        }
        dispatchEvent(context, adData, eventType, label, root);
    }

    public static void queueJsonEvent(Context context, AdData adData, String eventType, String label, JSONObject jsonValue) {
        if (jsonValue == null) {
            jsonValue = new JSONObject();
        }
        dispatchEvent(context, adData, eventType, label, jsonValue);
    }

    public static void logNestedEvent(Context context, AdData adData, String eventType, String label, Map<String, Object> extras) {
        JSONObject root = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            root.put(StringDecoder2.decode("", ""), params);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        dispatchEvent(context, adData, eventType, label, root);
    }
}
