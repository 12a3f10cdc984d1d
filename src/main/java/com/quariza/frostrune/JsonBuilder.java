package com.quariza.frostrune;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {
    public static JSONObject build(String value, long number) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            json.put(StringDecoder2.decode("", ""), value);
            json.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            json.put(StringDecoder2.decode("", ""), number);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
