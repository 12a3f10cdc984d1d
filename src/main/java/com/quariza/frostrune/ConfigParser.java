package com.quariza.frostrune;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads an ad of the ad server's answer: the inverse of AdData.toJson (its keys are hidden strings). */
public final class ConfigParser {

    public static AdData parse(JSONObject json) {
        AdData ad = new AdData();
        ad.rank = json.optInt(StringDecoder2.decode("", ""));
        ad.title = json.optString(StringDecoder2.decode("", ""));
        ad.adKey = json.optString(StringDecoder2.decode("", ""));
        ad.buttonText = json.optString(StringDecoder2.decode("", ""));
        ad.packageName = json.optString(StringDecoder2.decode("", ""));
        ad.label = json.optString(StringDecoder2.decode("", ""));
        ad.summary = json.optString(StringDecoder2.decode("", ""));
        ad.placementId = json.optString(StringDecoder2.decode("", ""));
        ad.layoutType = json.optInt(StringDecoder2.decode("", ""));
        ad.extraData = json.optString(StringDecoder2.decode("", ""));
        JSONObject logo = json.optJSONObject(StringDecoder2.decode("", ""));
        if (logo != null) {
            ad.logo = parseImage(logo);
        }
        JSONArray images = json.optJSONArray(StringDecoder2.decode("", ""));
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            if (image != null) {
                ad.addImage(parseImage(image));
            }
        }
        readStrings(json.optJSONArray(StringDecoder2.decode("", "")), ad.clickTrackers);
        readStrings(json.optJSONArray(StringDecoder2.decode("", "")), ad.impressionTrackers);
        return ad;
    }

    private static CacheSpec parseImage(JSONObject json) {
        CacheSpec spec = new CacheSpec();
        spec.url = json.optString(StringDecoder2.decode("", ""));
        spec.height = json.optInt(StringDecoder2.decode("", ""));
        spec.width = json.optInt(StringDecoder2.decode("", ""));
        return spec;
    }

    private static void readStrings(JSONArray array, java.util.List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }
}
