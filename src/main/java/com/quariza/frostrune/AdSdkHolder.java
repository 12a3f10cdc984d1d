package com.quariza.frostrune;

final class AdSdkHolder {
    /** The SDK tag a URL download (AdSlot2) is made with. */
    static final String DEFAULT_SDK = StringDecoder2.decode("", "");

    static void init() {
        getInitializer();
    }

    static AppInitializer getInitializer() {
        return AppInitializer.getInstance(SdkContext.getContext());
    }
}
