package com.android.sdk.opensdk.c;

import com.quariza.frostrune.AdData;

public final class j {
    private static final j INSTANCE = new j();

    public static j ֏() {
        return INSTANCE;
    }

    public void ֏(AdData adData, String slotId) {
    }
}
