package com.android.sdk.opensdk.c;

import com.quariza.frostrune.AdData;

/** The record of an ad opened by deep link (AdShowHelper, after the app was started); it keeps nothing. */
public final class j {
    private static final j INSTANCE = new j();

    public static j ֏() {
        return INSTANCE;
    }

    public void ֏(AdData adData, String slotId) {
    }
}
