package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public SpeedCalculator obtainEngine(DownloadTaskHolder holder) {
        DownloadFacade.register(holder);
        return DownloadCenter.getSpeedCalculator();
    }
}
