package com.quariza.frostrune;

public final class DebugLog {

    private static boolean enabled;
    static int level;
    private static boolean initialized;

    static {
        level = 4;
        if (SettingCache.isEnabled() && !initialized) {
            initialized = true;
            enabled = ContentProviderStore.getBoolean(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), false);
            level = ContentProviderStore.getInt(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), 4);
        }
    }


    public static void flush() {
        if (!enabled) return;
    }

    public static void logClose() {
        if (!enabled) return;
        StringDecoder2.decode("", "");
    }

    public static void logStop() {
        if (!enabled) return;
        StringDecoder2.decode("", "");
    }

    public static void logDebug(String message) {
        if (!enabled) return;
    }

    public static void logVerbose(String message) {
        if (!enabled) return;
    }

    public static void logInfo(String message) {
        if (!enabled) return;
    }

    public static void logWarn(String message) {
        if (!enabled) return;
    }

    public static void logError(String message) {
        if (!enabled) return;
    }

    public static boolean isLogging() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return level <= 3;
    }

    public static void flushAll() {
        if (!enabled) return;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String message) {
        if (!enabled) return;
    }

    public static void i(String message) {
        if (!enabled) return;
    }

    public static void v(String message) {
        if (!enabled) return;
    }

    public static void flushNow() {
        if (!enabled) return;
    }

    public static void logException() {
        if (!enabled) return;
    }

    public static void init() {
        if (!enabled) return;
    }

    public static void enable() {
        enabled = true;
        level = 3;
        if (SettingCache.isEnabled()) {
            initialized = true;
            ContentProviderStore.putBoolean(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.valueOf(enabled));
            ContentProviderStore.putInt(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Integer.valueOf(3));
        }
    }
}
