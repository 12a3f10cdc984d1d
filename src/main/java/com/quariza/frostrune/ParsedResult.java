package com.quariza.frostrune;

import org.json.JSONObject;

public final class ParsedResult {
    public String title;
    public String url;
    public JSONObject extras;
    public AdData adData;

    public static ParsedResult parse(JSONObject json) {
        if (json == null)
            return null;
        String title = null;
        String url = null;
        JSONObject extras = null;
        AdData adData = null;
        try {
            title = json.optString(StringDecoder.decode("", ""), null);
            url = json.optString(StringDecoder.decode("", ""), null);
            extras = json.optJSONObject(StringDecoder.decode("", ""));
            JSONObject displayOptions = json.optJSONObject(StringDecoder.decode("", ""));
            adData = ConfigParser.parse(displayOptions);
        } catch (Exception ignored) {
        }
        ParsedResult parsedResult = new ParsedResult();
        parsedResult.title = title;
        parsedResult.url = url;
        parsedResult.extras = extras;
        parsedResult.adData = adData;
        return parsedResult;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), title);
            json.put(StringDecoder.decode("", ""), url);
            if (extras != null)
                json.put(StringDecoder.decode("", ""), extras);
            if (adData != null)
                json.put(StringDecoder.decode("", ""), adData.toJson());
        } catch (Exception ignored) {
        }
        return json;
    }
}
