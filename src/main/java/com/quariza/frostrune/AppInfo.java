package com.quariza.frostrune;

public final class AppInfo {
    public static volatile String info;

    private AppInfo() {
    }
}
