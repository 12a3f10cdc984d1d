package com.android.sdk.opensdk.c;

import com.quariza.frostrune.AdData;

public final class DeepLinkTracker {
    private static final DeepLinkTracker INSTANCE = new DeepLinkTracker();

    public static DeepLinkTracker getInstance() {
        return INSTANCE;
    }

    public void onDeepLinkOpened(AdData adData, String slotId) {
    }
}
