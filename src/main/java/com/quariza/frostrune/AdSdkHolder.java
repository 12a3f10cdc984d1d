package com.quariza.frostrune;

/** Holds the SDK's download side for AdFactory and AdSlot2: the AppInitializer made for the SDK's context. */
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
