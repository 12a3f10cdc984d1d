package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static volatile PrefsStore instance;
    public final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getSharedPreferences(StringDecoder2.decode("", ""), Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }

    public final int getInt2(String key) {
        if (SettingCache.isEnabled()) {
            return ContentProviderStore.getInt(StringDecoder2.decode("", ""), key, 0);
        }
        return prefs.getInt(key, 0);
    }

    public final void putFloat2(String key, float value) {
        if (SettingCache.isEnabled()) {
            ContentProviderStore.putFloat(StringDecoder2.decode("", ""), key, value);
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public final void putInt2(String key, int value) {
        if (SettingCache.isEnabled()) {
            ContentProviderStore.putInt(StringDecoder2.decode("", ""), key, value);
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public final void putLong2(String key, long value) {
        if (SettingCache.isEnabled()) {
            ContentProviderStore.putLong(StringDecoder2.decode("", ""), key, value);
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public final void putString2(String key, String value) {
        if (SettingCache.isEnabled()) {
            ContentProviderStore.putString(StringDecoder2.decode("", ""), key, value);
        } else
            prefs.edit().putString(key, value).apply();
    }

    public final float getFloat2(String key) {
        if (SettingCache.isEnabled()) {
            return ContentProviderStore.getFloat(StringDecoder2.decode("", ""), key);
        }
        return prefs.getFloat(key, -1);
    }

    public final Long getLong2(String key, long defaultValue) {
        if (SettingCache.isEnabled()) {
            return ContentProviderStore.getLong(StringDecoder2.decode("", ""), key, defaultValue);
        } else {
            return prefs.getLong(key, defaultValue);
        }
    }

    public final String getString2(String key, String defaultValue) {
        if (SettingCache.isEnabled()) {
            return ContentProviderStore.getString(StringDecoder2.decode("", ""), key, defaultValue);
        } else
            return prefs.getString(key, defaultValue);
    }
}
