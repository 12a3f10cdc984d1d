package com.quariza.frostrune;

/** HTTP status texts. */
public final class StringTable {
    public static String getStatusMessage(int code) {
        return String.valueOf(code);
    }
}
