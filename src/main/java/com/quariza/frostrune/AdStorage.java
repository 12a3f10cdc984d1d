package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 *   Keeps SessionRecord maps as JSON in SharedPreferences.
 */
public final class AdStorage {

    AdStorage() {
    }

    static Map<Long, SessionRecord> load(String key, String fieldKey) {
        Map<Long, SessionRecord> entries = new LinkedHashMap<>();
        try {
            SharedPreferences prefs = AppConfig.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
            String str = prefs.getString(fieldKey, "");
            if (!TextUtils.isEmpty(str)) {
                JSONObject json = new JSONObject(str);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String keyStr = iterator.next();
                    JSONObject session = json.optJSONObject(keyStr);
                    if (session != null) {
                        entries.put(Long.valueOf(keyStr), SessionRecord.fromJson(session));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return entries;
    }

    public static void save(String key, String fieldKey, Map<Long, SessionRecord> entries) {
        JSONObject json = new JSONObject();
        try {
            Iterator<Map.Entry<Long, SessionRecord>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, SessionRecord> entry = iterator.next();
                if (entry != null) {
                    json.put(String.valueOf(entry.getKey()), entry.getValue().toJson());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppConfig.getContext().getSharedPreferences(key, 0).edit().putString(fieldKey, json.toString()).apply();
    }
}
