package com.android.sdk.opensdk.core.widget;

public final class VideoWidget {

    public interface Listener {
    }

}
