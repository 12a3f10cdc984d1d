package com.quariza.frostrune;

public final class StringTable {
    public static String getStatusMessage(int code) {
        return String.valueOf(code);
    }
}
