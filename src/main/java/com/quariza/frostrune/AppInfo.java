package com.quariza.frostrune;

/** Host app information the reward screen sends with its reward check; nothing sets it yet. */
public final class AppInfo {
    public static volatile String info;

    private AppInfo() {
    }
}
