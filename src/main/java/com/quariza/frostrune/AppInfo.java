package com.quariza.frostrune;

/** Host app information the reward screen sends with its reward check; nothing sets it, so it goes as null. */
public final class AppInfo {
    public static volatile String info;

    private AppInfo() {
    }
}
