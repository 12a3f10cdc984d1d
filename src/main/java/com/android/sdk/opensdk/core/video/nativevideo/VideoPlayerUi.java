package com.android.sdk.opensdk.core.video.nativevideo;

public interface VideoPlayerUi {
    /** Options of the player UI. */
    enum Option {
        ֏, ؠ, ހ, ށ
    }

    void onBuffering();

    boolean isMuted();
}
