package com.zenberix;

import android.app.Application;

import com.quariza.frostrune.SdkManager;

/** The host app's Application: the start of the program that embeds the SDK. */
public class HostApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.init(this);
    }

}
