package com.quariza.frostrune;

/**
 * The SDK's multi-process switch: when on, settings, events and tracker batches go through the
 * SDK's content provider so that every process shares them.
 */
public final class SettingCache {

    public static volatile boolean enabled;
    public static volatile boolean loaded;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean useContentProvider() {
        return enabled;
    }

}
