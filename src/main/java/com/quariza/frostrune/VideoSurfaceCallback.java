package com.quariza.frostrune;

import com.android.sdk.opensdk.core.widget.VideoWidget;

public interface VideoSurfaceCallback extends VideoSurfaceListener {
    void setSurfaceListener(VideoWidget.Listener listener);
}
