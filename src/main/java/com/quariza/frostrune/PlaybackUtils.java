package com.quariza.frostrune;

import android.view.View;

final class PlaybackUtils {
    private PlaybackUtils() {
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    static String formatTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }

    /** Percent of total played. */
    static int calcProgress(long current, long total) {
        return total <= 0 ? 0 : (int) (current * 100 / total);
    }

    /** Marks the player root (and its children's drawables) as in fullscreen or not. */
    static void setRootActivated(View root, boolean activated) {
        if (root != null) {
            root.setActivated(activated);
        }
    }
}
