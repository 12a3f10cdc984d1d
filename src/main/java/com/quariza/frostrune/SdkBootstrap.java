package com.quariza.frostrune;

import android.app.Application;

public final class SdkBootstrap {
    public static void initialize(Application application, RequestOptions options) {
        SdkContext.init(application);
        CrashHandler.install();
        RequestBuilder3 builder = DownloadManagerFacade.getBuilder(application, options.cached);
        builder.setAppId(options.token).setUrl(options.url).setRetries(options.timeout)
                .setEnabled(options.visible).setVerbose(options.dirty)
                .setGzip(options.locked).setPendingIds(options.sizes).setStateCheck(options.controller);
        if (options.loaded) {
            builder.enableLogging();
        }
    }
}
