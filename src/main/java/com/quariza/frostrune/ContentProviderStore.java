package com.quariza.frostrune;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads and writes key-value settings through a content provider.
 */
public final class ContentProviderStore {
    public static Context context;

    public static float getFloat(String key, String prefsName) {
        if (!isAvailable()) {
            return -1;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return -1;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            String type = resolver.getType(Uri.parse(uriStr));
            if (type == null || type.equals(StringDecoder.decode("", ""))) return -1;
            return Float.parseFloat(type);
        } catch (Throwable t) {
            return -1;
        }
    }

    public static int getInt(String key, String prefsName, int defaultInt) {
        if (!isAvailable()) {
            return defaultInt;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return defaultInt;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            String type = resolver.getType(Uri.parse(uriStr));
            if (type == null || type.equals(StringDecoder.decode("", ""))) return defaultInt;
            return Integer.parseInt(type);
        } catch (Throwable t) {
            return defaultInt;
        }
    }

    public static long getLong(String key, String prefsName, long defaultLong) {
        if (!isAvailable()) {
            return defaultLong;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return defaultLong;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            String type = resolver.getType(Uri.parse(uriStr));
            if (type == null || type.equals(StringDecoder.decode("", ""))) return defaultLong;
            return Long.parseLong(type);
        } catch (Throwable t) {
            return defaultLong;
        }
    }

    public static void clearKey(String key) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + encodeKey(key);
            resolver.delete(Uri.parse(uriStr), null, null);
        } catch (Throwable t) {
        }
    }

    public static synchronized void putBoolean(String key, String prefsName, Boolean value) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            Uri uri = Uri.parse(uriStr);
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable t) {
        }
    }

    public static synchronized void putFloat(String key, String prefsName, Float value) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            Uri uri = Uri.parse(uriStr);
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable t) {
        }
    }

    public static synchronized void putInt(String key, String prefsName, Integer value) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            Uri uri = Uri.parse(uriStr);
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable t) {
        }
    }

    public static synchronized void putLong(String key, String prefsName, Long value) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            Uri uri = Uri.parse(uriStr);
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable t) {
        }
    }

    public static synchronized void putString(String key, String prefsName, String value) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            Uri uri = Uri.parse(uriStr);
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable t) {
        }
    }

    public static void put(String key, String prefsName, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, prefsName, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, prefsName, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, prefsName, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, prefsName, (Float) value);
        } else {
            putString(key, prefsName, value == null ? null : String.valueOf(value));
        }
    }

    private static boolean isAvailable() {
        if (context != null && SdkContext.getAppContext() != null) {
            return true;
        }
        StringDecoder.decode("", "");
        DebugLog.logStop();
        return false;
    }

    public static boolean getBoolean(String key, String prefsName, boolean defBoolean) {
        if (!isAvailable()) {
            return defBoolean;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return defBoolean;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            String type = resolver.getType(Uri.parse(uriStr));
            if (type == null || type.equals(StringDecoder.decode("", ""))) {
                return defBoolean;
            }
            return Boolean.parseBoolean(type);
        } catch (Throwable t) {
            return defBoolean;
        }
    }

    private static ContentResolver getResolver() {
        try {
            if (!isAvailable()) return null;
            Context ctx = context;
            if (ctx == null) ctx = SdkContext.getAppContext();
            return ctx.getContentResolver();
        } catch (Throwable t) {
            return null;
        }
    }

    private static String encodeKey(String key) {
        if (TextUtils.isEmpty(key)) return "";
        return StringDecoder.decode("", "") + key;
    }

    public static String getString(String key, String prefsName, String defaultString) {
        if (!isAvailable()) {
            return defaultString;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return defaultString;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            String type = resolver.getType(Uri.parse(uriStr));
            if (type == null || type.equals(StringDecoder.decode("", ""))) return defaultString;
            return type;
        } catch (Throwable t) {
            return defaultString;
        }
    }

    public static void removeKey(String key, String prefsName) {
        if (!isAvailable()) {
            return;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) return;
            String uriStr = getBaseUri() + StringDecoder.decode("", "") + StringDecoder.decode("", "") + prefsName + encodeKey(key);
            resolver.delete(Uri.parse(uriStr), null, null);
        } catch (Throwable t) {
        }
    }

    private static String getBaseUri() {
        return AppConstants.basePath + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "");
    }
}
