package com.quariza.frostrune;

import android.content.Context;

@Deprecated
public class DownloadManagerFacade {
    private static final RequestBuilder3 builder = new RequestBuilderImpl();

    private DownloadManagerFacade() {
    }

    static RequestBuilder3 getBuilder() {
        return builder;
    }

    public static RequestBuilder3 getBuilder(Context context, boolean enabled) {
        if (enabled) {
            ContentProviderStore.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true);
            SettingCache.enabled = true;
            SettingCache.loaded = true;
        }
        AppInitializer.getInstance(context);
        return builder;
    }
}
