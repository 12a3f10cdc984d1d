package com.android.sdk.opensdk.core.video.nativevideo;

public interface b {
    /** Options of the player UI. */
    enum a {
        ֏, ؠ, ހ, ށ
    }

    void onBuffering();

    boolean isMuted();
}
