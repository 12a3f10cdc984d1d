package com.android.sdk.opensdk.core.widget;

/** The video widget's listener type (VideoSurfaceCallback.setSurfaceListener). */
public final class VideoWidget {

    public interface Listener {
    }

}
