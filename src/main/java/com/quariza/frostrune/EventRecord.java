package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class EventRecord {

    public final String id;
    public final JSONObject payload;

    public EventRecord(String eventId, JSONObject payload) {
        this.id = eventId;
        this.payload = payload;
    }

    static EventRecord create(Context context, String eventName, String appKey, String distinctId, JSONObject properties) {
        final String eventId = UUID.randomUUID().toString();
        final JSONObject payload = buildEventJsonWithContext(context, eventName, appKey, distinctId, properties);
        return new EventRecord(eventId, payload);
    }

    public static EventRecord parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            final JSONObject jsonObject = new JSONObject(jsonString);
            final String eventId = jsonObject.optString(StringDecoder2.decode("", ""), null);
            final JSONObject payload = jsonObject.optJSONObject(StringDecoder2.decode("", ""));

            if (TextUtils.isEmpty(eventId) || null == payload) {
                return null;
            }
            return new EventRecord(eventId, payload);
        } catch (Throwable e) {
        }

        return null;
    }

    public static JSONObject buildEventJson(String eventName, String key, String distinctId, long endTimestamp, long duration, JSONObject propertiesObject) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder2.decode("", ""), System.currentTimeMillis());
            jsonObject.putOpt(StringDecoder2.decode("", ""), key);
            jsonObject.putOpt(StringDecoder2.decode("", ""), distinctId);
            jsonObject.putOpt(StringDecoder2.decode("", ""), eventName);
            jsonObject.putOpt(StringDecoder2.decode("", ""), endTimestamp);
            jsonObject.putOpt(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            jsonObject.putOpt(StringDecoder2.decode("", ""), duration);
            if (propertiesObject != null) {
                Iterator<String> iterator = propertiesObject.keys();
                while (iterator.hasNext()) {
                    String member = iterator.next();
                    jsonObject.putOpt(member, propertiesObject.opt(member));
                }
            }
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    private static JSONObject buildEventJsonWithContext(Context context, String eventName, String appKey, String distinctId, JSONObject properties) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder2.decode("", ""), System.currentTimeMillis());
            jsonObject.putOpt(StringDecoder2.decode("", ""), eventName);
            jsonObject.putOpt(StringDecoder2.decode("", ""), appKey);
            jsonObject.putOpt(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            try {
                long when = Long.parseLong(distinctId);
                jsonObject.putOpt(StringDecoder2.decode("", ""), when);
            } catch (NumberFormatException e) {
                jsonObject.putOpt(StringDecoder2.decode("", ""), 0L);
            }
            jsonObject.putOpt(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            jsonObject.putOpt(StringDecoder2.decode("", ""), NetworkUtils2.getNetworkType2(context));
            if (properties != null) {
                Iterator<String> iterator = properties.keys();
                while (iterator.hasNext()) {
                    String member = iterator.next();
                    jsonObject.putOpt(member, properties.opt(member));
                }
            }
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    public final String toJson() {
        if (TextUtils.isEmpty(id) || null == payload) {
            return null;
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder2.decode("", ""), this.id);
            jsonObject.put(StringDecoder2.decode("", ""), payload);
        } catch (Throwable e) {
        }

        return jsonObject.toString();
    }

}
