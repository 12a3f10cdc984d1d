package com.android.sdk.opensdk.core.video.nativevideo;

/** The player UI that a video controller drives (VideoPlayerView). */
public interface b {
    /** Options of the player UI. */
    enum a {
        ֏, ؠ, ހ, ށ
    }

    void onBuffering();

    boolean isMuted();
}
