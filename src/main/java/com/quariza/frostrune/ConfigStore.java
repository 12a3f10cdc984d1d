package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
    private static Map<String, ConfigStore> stores = new HashMap<>();

    public SharedPreferences prefs;

    private ConfigStore(String name, Context ctx) {
        if (ctx != null) {
            prefs = ctx.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static ConfigStore get(String sp, Context ctx) {
        if (TextUtils.isEmpty(sp)) {
            sp = StringObfuscator.decode("", "");
        }
        ConfigStore s = stores.get(sp);
        if (s == null) {
            s = new ConfigStore(sp, ctx);
            stores.put(sp, s);
        }
        return s;
    }

    public final void putString(String k, String v) {
        try {
            prefs.edit().putString(k, v).apply();
        } catch (Throwable ignored) {

        }
    }

    public final int getInt2(String k, int i) {
        try {
            return prefs.getInt(k, i);
        } catch (Throwable ignored) {

        }
        return i;
    }

    public final long getLong3(String key) {
        try {
            return prefs.getLong(key, 10000L);
        } catch (Throwable ignored) {

        }
        return 10000L;
    }

    public final void putInt(String key, int v) {
        try {
            prefs.edit().putInt(key, v).apply();
        } catch (Throwable ignored) {

        }
    }

    public final String getStringOrDefault(String key, String value) {
        try {
            return prefs.getString(key, value);
        } catch (Throwable ignored) {

        }
        return value;
    }

    public final void remove2(String n) {
        try {
            prefs.edit().remove(n).apply();
        } catch (Throwable ignored) {
        }
    }

    public final String getString(String k) {
        try {
            return getStringOrDefault(k, "");
        } catch (Throwable ignored) {
        }
        return null;
    }
}
