package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public final class PrefsCache {

    public static volatile Reference<Map<String, Map<String, Object>>> cache;

    public static String keyFor(String name) {
        return name == null ? "" : name;
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(keyFor(name), Context.MODE_PRIVATE);
    }

    public static boolean hasPreference(Context context, String name, String key) {
        SharedPreferences prefs = getPreferences(context, name);
        return prefs != null && prefs.contains(key);
    }

    public static Object readValue(Context context, String name, String key) {
        SharedPreferences prefs = getPreferences(context, name);
        return prefs == null ? null : prefs.getAll().get(key);
    }

    private static synchronized Map<String, Object> values(String name) {
        Map<String, Map<String, Object>> files = cache == null ? null : cache.get();
        if (files == null) {
            files = new HashMap<>();
            cache = new SoftReference<>(files);
        }
        Map<String, Object> values = files.get(keyFor(name));
        if (values == null) {
            values = new HashMap<>();
            files.put(keyFor(name), values);
        }
        return values;
    }

    public static synchronized Object getCached(String name, String key) {
        return values(name).get(key);
    }

    public static synchronized void putCached(String name, String key, Object value) {
        values(name).put(key, value);
    }

    public static void putValue(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context, name).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
        putCached(name, key, value);
    }

}
