package com.quariza.frostrune;

import android.text.TextUtils;

/*
 * Log level control and tag formatting.
 */
public final class Logger2 {

    private static int level = 4;

    public static void setLevel(int level) {
        Logger2.level = level;
    }

    public static void trace(String message) {
    }

    public static void log(String tag, String msg) {
        if (msg != null) {
            if (level <= 3) {
                formatTag(tag);
            }
        }
    }

    public static boolean isLoggable() {
        return level <= 3;
    }

    public static void info(String text) {
        log(StringDecoder2.decode("", ""), text);
    }

    private static String formatTag(String tag) {
        return !TextUtils.isEmpty(tag) ? StringDecoder2.decode("", "") + tag : StringDecoder2.decode("", "");
    }
}
