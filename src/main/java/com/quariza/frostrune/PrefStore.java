package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/*
 *   Preference storage organized by a name prefix.
 *   Values go to SharedPreferences or to ContentProviderStore when that is enabled.
 */
public final class PrefStore {

    private Context context;
    private String prefix;

    PrefStore(Context tempObject, String name) {
        this.context = tempObject;
        this.prefix = TextUtils.isEmpty(name) ? "" : name;
    }

    private android.content.Context getContext() {
        return context == null ? SdkContext.getAppContext() : context;
    }

    final AdInfo getAdInfo(String slot) {
        try {
            String s;
            if (SettingCache.isEnabled()) {
                s = ContentProviderStore.getString(getInfoKey(), slot, null);
            } else {
                s = getPrefs(getInfoKey()).getString(slot, null);
            }

            return ConfigJsonCodec.fromJson(s);
        } catch (Throwable e) {
            return null;
        }
    }

    private String getInfoKey() {
        return this.prefix + StringDecoder2.decode("", "");
    }

    private String getSlotKey() {
        return this.prefix + StringDecoder2.decode("", "");
    }

    private SharedPreferences getPrefs(String name) {
        try {
            if (this.getContext() != null) {
                SharedPreferences prefs = this.getContext().getSharedPreferences(name, 0);
                return prefs;
            }
        } catch (Throwable e) {
        }

        return null;
    }

    private String getKeyFor(String str) {
        String value = TextUtils.isEmpty(str) ? StringDecoder2.decode("", "") : str;
        return this.prefix + StringDecoder2.decode("", "") + value;
    }

    public final AdInfo getSlotInfo() {
        try {
            String json;
            if (SettingCache.isEnabled()) {
                json = ContentProviderStore.getString(getSlotKey(), StringDecoder2.decode("", ""), null);
                ContentProviderStore.clearKey(getSlotKey());
            } else {
                SharedPreferences prefs = getPrefs(getSlotKey());
                json = prefs.getString(StringDecoder2.decode("", ""), null);
                prefs.edit().clear().apply();
            }

            return ConfigJsonCodec.fromJson(json);
        } catch (Throwable e) {
            return null;
        }
    }

    final String getValue(String slot) {
        try {
            if (SettingCache.isEnabled()) {
                return ContentProviderStore.getString(this.getKeyFor(slot), StringDecoder2.decode("", ""), null);
            }
            return this.getPrefs(this.getKeyFor(slot)).getString(StringDecoder2.decode("", ""), null);
        } catch (Throwable e) {
            return null;
        }
    }

    final void saveAdInfo(AdInfo data) {
        try {
            if (data != null && !TextUtils.isEmpty(data.name)) {
                String json = ConfigJsonCodec.toJson(data);
                if (SettingCache.isEnabled()) {
                    ContentProviderStore.put(getInfoKey(), data.name, json);
                } else {
                    getPrefs(getInfoKey()).edit().putString(data.name, json).apply();
                }
            }
        } catch (Throwable e) {
        }
    }

    final void recordSlot(String slot, String data) {
        try {
            if (SettingCache.isEnabled()) {
                ContentProviderStore.put(this.getKeyFor(slot), StringDecoder2.decode("", ""), Boolean.FALSE);
                ContentProviderStore.put(this.getKeyFor(slot), StringDecoder2.decode("", ""), Long.valueOf(System.currentTimeMillis()));
                ContentProviderStore.put(this.getKeyFor(slot), StringDecoder2.decode("", ""), data);
            } else {
                this.getPrefs(this.getKeyFor(slot)).edit().putBoolean(StringDecoder2.decode("", ""), false).putLong(StringDecoder2.decode("", ""), System.currentTimeMillis()).putString(StringDecoder2.decode("", ""), data).apply();
            }
        } catch (Throwable e) {
        }
    }

    final long getTimestamp(String slot) {
        try {
            if (SettingCache.isEnabled()) {
                return ContentProviderStore.getLong(this.getKeyFor(slot), StringDecoder2.decode("", ""), 0L);
            }
            return this.getPrefs(this.getKeyFor(slot)).getLong(StringDecoder2.decode("", ""), 0L);
        } catch (Throwable e) {
            return 0;
        }
    }

    final void saveSlotInfo(AdInfo data) {
        try {
            if (data != null && !TextUtils.isEmpty(data.name)) {
                String json = ConfigJsonCodec.toJson(data);
                if (SettingCache.isEnabled()) {
                    ContentProviderStore.put(getSlotKey(), StringDecoder2.decode("", ""), json);
                } else {
                    getPrefs(getSlotKey()).edit().putString(StringDecoder2.decode("", ""), json).apply();
                }
            }
        } catch (Throwable e) {
        }
    }

    final boolean isEnabled(String slot) {
        try {
            if (SettingCache.isEnabled()) {
                return ContentProviderStore.getBoolean(this.getKeyFor(slot), StringDecoder2.decode("", ""), true);
            }
            return this.getPrefs(this.getKeyFor(slot)).getBoolean(StringDecoder2.decode("", ""), true);
        } catch (Throwable e) {
            return true;
        }
    }

    final void clearSlot(String slot) {
        try {
            if (SettingCache.isEnabled()) {
                ContentProviderStore.clearKey(this.getKeyFor(slot));
            } else {
                getPrefs(this.getKeyFor(slot)).edit().clear().apply();
            }
        } catch (Throwable e) {
        }
    }
}
