package com.quariza.frostrune;

import android.provider.BaseColumns;

public final class Columns implements BaseColumns {
    public static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }
}
