package com.quariza.frostrune;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigJsonCodec {

    public static String toJson(AdInfo info) {
        return info == null ? null : info.toJson().toString();
    }

    public static AdInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            AdInfo.AdInfoBuilder builder = new AdInfo.AdInfoBuilder();
            builder.name = o.optString(StringDecoder.decode("", ""), null);
            builder.setOffset(o.optInt(StringDecoder.decode("", "")), o.optInt(StringDecoder.decode("", "")));
            builder.setSize((float) o.optDouble(StringDecoder.decode("", ""), 0), (float) o.optDouble(StringDecoder.decode("", ""), 0));
            builder.kind = o.optInt(StringDecoder.decode("", ""), 1);
            builder.enabled = o.optBoolean(StringDecoder.decode("", ""));
            builder.url = o.optString(StringDecoder.decode("", ""), null);
            builder.count = o.optInt(StringDecoder.decode("", ""));
            builder.title = o.optString(StringDecoder.decode("", ""), null);
            builder.link = o.optString(StringDecoder.decode("", ""), null);
            builder.version = o.optInt(StringDecoder.decode("", ""), 2);
            builder.level = o.optInt(StringDecoder.decode("", ""));
            return builder.build();
        } catch (Throwable e) {
            return null;
        }
    }

}
