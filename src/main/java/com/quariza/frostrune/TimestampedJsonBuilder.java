/*
 * Request builder that records wall-clock times per checkpoint number and merges them into a
 * JSON-string field of the base request's JSON in toJson.
 */
package com.quariza.frostrune;

import android.text.TextUtils;

import org.json.JSONObject;

public final class TimestampedJsonBuilder extends BaseRequest<TimestampedJsonBuilder> {
    private JSONObject timestamps;

    public TimestampedJsonBuilder() {
        timestamps = new JSONObject();
    }

    public final TimestampedJsonBuilder addTimestamp(int checkPoint) {
        // Zero and negative checkpoints are ignored. The key is the decimal string, so 5 becomes
        // "5", and repeating a checkpoint overwrites its time.
        if (checkPoint > 0) {
            try {
                timestamps.put(String.valueOf(checkPoint), System.currentTimeMillis());
            } catch (Throwable ignored) {
            }
        }
        return this;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject result = super.toJson();
        try {
            // The field holds a JSON object serialized as a string. If it is missing or empty, a
            // new object is started; the timestamps are nested under a key and the object is
            // written back as a string. A parse error leaves result unchanged.
            String ext = result.optString(StringDecoder2.decode("", ""), null);
            JSONObject extJson = TextUtils.isEmpty(ext) ? new JSONObject() : new JSONObject(ext);
            extJson.put(StringDecoder2.decode("", ""), timestamps);
            result.put(StringDecoder2.decode("", ""), extJson.toString());
        } catch (Exception ignored) {
        }
        return result;
    }
}
