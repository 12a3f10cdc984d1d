package com.sdk.android.crash.log;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for com.sdk.android.crash.log, the crash-log upload library (not served here): a plain helper
 * that keeps the crash files in a directory of its own and takes every report without sending it anywhere.
 */
public final class l {
    /** The directory the crash files live in. */
    public static File ؠ(Context context) {
        return new File(context.getFilesDir(), "crash_log_stand_in");
    }

    /** Takes a report with its parameters; true when it was taken. */
    public static boolean ֏(String report, Map<String, Object> params) {
        return report != null;
    }

    /** Closes quietly. */
    public static void ֏(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
