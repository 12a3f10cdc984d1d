package com.quariza.frostrune;

import org.json.JSONException;
import org.json.JSONObject;

final class AdEventListener implements RequestListener {
    final VideoAdManager outer;
    final JSONObject adJson;

    AdEventListener(VideoAdManager outer, JSONObject adJson) {
        this.outer = outer;
        this.adJson = adJson;
    }

    private void sendEvent(String... args) {
        if (args.length % 2 != 0) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            event.put(StringDecoder.decode("", ""), adJson);
            for (int i = 0; i < args.length; i += 2) {
                event.put(args[i], args[i + 1]);
            }
            outer.callback.onJsonResult(StringDecoder.decode("", ""), event);
        } catch (JSONException ignored) {
            StringDecoder.decode("", "");
            String errMsg = StringDecoder.decode("", "");
            DebugLog.logInfo(errMsg);
        }
    }

    @Override
    public final void onStart() {
        String key = StringDecoder.decode("", "");
        String value = StringDecoder.decode("", "");
        sendEvent(key, value);
    }

    @Override
    public final void onProgress(long position, long duration, String s2, String s3) {
        String eventKey = StringDecoder.decode("", "");
        String progressValue = StringDecoder.decode("", "");
        String posKey = StringDecoder.decode("", "");
        String position_Value = String.valueOf(position);
        String durKey = StringDecoder.decode("", "");
        String duration_Value = String.valueOf(duration);
        sendEvent(eventKey, progressValue, posKey, position_Value, durKey, duration_Value);
    }

    @Override
    public final void onStatus(long duration, String s2, String s3) {
        String eventType = StringDecoder.decode("", "");
        String durType = StringDecoder.decode("", "");
        String posKey = StringDecoder.decode("", "");
        String durationValue = String.valueOf(duration);
        String durKey = StringDecoder.decode("", "");
        String durationValue2 = String.valueOf(duration);
        sendEvent(eventType, durType, posKey, durationValue, durKey, durationValue2);
    }

    @Override
    public final void onError(String s1, String s2) {
        String eventType = StringDecoder.decode("", "");
        String value = StringDecoder.decode("", "");
        sendEvent(eventType, value);
    }

    @Override
    public final void onRequestComplete(long position, long duration, String s3, String s4) {
        String eventKey = StringDecoder.decode("", "");
        String eventValue = StringDecoder.decode("", "");
        String posKey = StringDecoder.decode("", "");
        String position_Value = String.valueOf(position);
        String durKey = StringDecoder.decode("", "");
        String duration_Value = String.valueOf(duration);
        sendEvent(eventKey, eventValue, posKey, position_Value, durKey, duration_Value);
    }

    @Override
    public final void onRequestCancelled(long position, long duration, String s3, String s4) {
        String eventKey = StringDecoder.decode("", "");
        String eventValue = StringDecoder.decode("", "");
        String posKey = StringDecoder.decode("", "");
        String position_Value = String.valueOf(position);
        String durKey = StringDecoder.decode("", "");
        String duration_Value = String.valueOf(duration);
        sendEvent(eventKey, eventValue, posKey, position_Value, durKey, duration_Value);
    }
}
