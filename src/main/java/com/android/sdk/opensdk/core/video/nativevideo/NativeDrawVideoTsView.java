package com.android.sdk.opensdk.core.video.nativevideo;

import android.content.Context;

import com.quariza.frostrune.AdData;

/** Native video view of a draw feed: shows the host's logo on its end card (NativeVideoTsView). */
public class NativeDrawVideoTsView extends NativeVideoTsView {
    public NativeDrawVideoTsView(Context context, AdData adData) {
        super(context, adData);
    }
}
