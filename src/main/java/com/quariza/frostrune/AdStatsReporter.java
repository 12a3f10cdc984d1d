package com.quariza.frostrune;

final class AdStatsReporter {
    private final RemoteConfig settings;

    private AdStatsReporter(RemoteConfig settings) {
        this.settings = settings;
    }

    static AdStatsReporter getInstance(RemoteConfig settings) {
        return new AdStatsReporter(settings);
    }

    void requestUpdate() {
    }

    static void reportNow() {
    }
}
