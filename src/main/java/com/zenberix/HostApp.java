package com.zenberix;

import android.app.Application;

import com.quariza.frostrune.SdkManager;

public class HostApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.init(this);
    }

}
