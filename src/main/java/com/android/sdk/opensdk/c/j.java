package com.android.sdk.opensdk.c;

import com.quariza.frostrune.AdData;

/**
 * Stands in for the SDK's record of an ad opened by deep link (AdShowHelper calls it after the app was
 * started). What it kept or sent is not known; it keeps nothing.
 */
public final class j {
    private static final j INSTANCE = new j();

    public static j ֏() {
        return INSTANCE;
    }

    public void ֏(AdData adData, String slotId) {
    }
}
