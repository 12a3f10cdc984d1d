package com.quariza.frostrune;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuneSet {

    public String name;
    private String code;
    private String source;
    private List<RuneItem> runes;

    public static RuneSet fromJson(String json) {
        if (json == null) return null;
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static RuneSet fromJson(JSONObject jsonObject) {
        RuneSet runeSet = null;
        try {
            runeSet = new RuneSet();
            runeSet.code = jsonObject.getString(StringDecoder2.decode("", ""));
            runeSet.name = jsonObject.getString(StringDecoder2.decode("", ""));
            runeSet.source = jsonObject.getString(StringDecoder2.decode("", ""));

            JSONArray runes = jsonObject.getJSONArray(StringDecoder2.decode("", ""));
            List<RuneItem> runeItems = new ArrayList<>();

            if (runes != null && runes.length() > 0) {
                for (int i = 0; i < runes.length(); ++i) {
                    JSONObject runeJson = runes.getJSONObject(i);
                    RuneItem runeItem = new RuneItem();
                    runeItem.name = runeJson.getString(StringDecoder2.decode("", ""));
                    runeItem.description = runeJson.getString(StringDecoder2.decode("", ""));
                    runeItem.amount = runeJson.getInt(StringDecoder2.decode("", ""));
                    runeItems.add(runeItem);
                }
            }
            runeSet.runes = runeItems;

            if (!runeSet.isValid()) {
                return null;
            }
        } catch (Throwable e) {
            // A parse error keeps the fields read so far.
        }
        return runeSet;
    }

    public final List<RuneItem> getRunes() {
        if (this.runes == null) {
            this.runes = new ArrayList<>();
        }
        return this.runes;
    }

    public final boolean isValid() {
        return this.source != null && this.name != null && this.code != null;
    }

    public final String toJson() {
        if (!this.isValid()) return null;
        try {
            JSONObject constructedJson = new JSONObject();
            constructedJson.putOpt(StringDecoder2.decode("", ""), this.code);
            constructedJson.putOpt(StringDecoder2.decode("", ""), this.name);
            constructedJson.putOpt(StringDecoder2.decode("", ""), this.source);

            JSONArray runesJson = new JSONArray();
            if (this.getRunes() != null && this.getRunes().size() > 0) {
                for (RuneItem runeItem : this.getRunes()) {
                    JSONObject runeJson = new JSONObject();
                    runeJson.putOpt(StringDecoder2.decode("", ""), runeItem.name);
                    runeJson.putOpt(StringDecoder2.decode("", ""), runeItem.description);
                    runeJson.putOpt(StringDecoder2.decode("", ""), runeItem.amount);
                    runesJson.put(runeJson);
                }
            }

            constructedJson.putOpt(StringDecoder2.decode("", ""), runesJson);
            return constructedJson.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    public static final class RuneItem {

        public String name;
        public String description;
        int amount;

        @Override
        public final boolean equals(Object other) {
            if (other instanceof RuneItem) {
                return this.name != null && this.name.equals(((RuneItem) other).name);
            } else {
                return super.equals(other);
            }
        }
    }
}
