package com.android.sdk.opensdk.core.video.nativevideo;

import android.content.Context;

import com.quariza.frostrune.AdData;

public class NativeDrawVideoTsView extends NativeVideoTsView {
    public NativeDrawVideoTsView(Context context, AdData adData) {
        super(context, adData);
    }
}
