// Stand-in for the crash-log upload library (com.sdk.android.crash.log), which is not served: a plain helper
// that keeps the crash files in a directory of its own and takes every report without sending it anywhere.
package com.sdk.android.crash.log;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class l {
    /** The reports taken so far. */
    public static final List<String> taken = Collections.synchronizedList(new ArrayList<String>());

    /** The directory the crash files live in. */
    public static File ؠ(Context context) {
        return new File(context.getFilesDir(), "crash_log_stand_in");
    }

    /** Takes a report with its parameters; true when it was taken. */
    public static boolean ֏(String report, Map<String, Object> params) {
        return report != null && taken.add(report);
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
