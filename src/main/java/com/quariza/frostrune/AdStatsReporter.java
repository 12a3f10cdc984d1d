package com.quariza.frostrune;

/**
 * Asked by RequestBuilderImpl to refresh the SDK's settings (RemoteConfig) once the app id is set.
 * No line of the tree says where the settings come from, so the settings keep their defaults.
 */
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
