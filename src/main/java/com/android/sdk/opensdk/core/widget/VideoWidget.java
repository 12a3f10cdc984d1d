package com.android.sdk.opensdk.core.widget;

/** The video widget's listener type (VideoSurfaceCallback names it; nothing calls through it yet). */
public final class VideoWidget {

    public interface Listener {
    }

}
