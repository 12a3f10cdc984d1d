package com.quariza.frostrune;

public final class RequestOptions {
    String token;
    String url;
    String label;
    String tags;
    String extras;
    int flags;
    int mode;
    int timeout;
    boolean visible;
    boolean locked;
    boolean dirty;
    int[] sizes;
    boolean cached;
    boolean loaded;
    boolean shared;
    StateCheck controller;
    Object client;

    RequestOptions(byte unused) {
    }

    public static final class OptionsBuilder {
        String token;
        String url;
        String label;
        String tags;
        String extras;
        int flags;
        int mode;
        int timeout;
        boolean visible;
        boolean locked;
        boolean dirty;
        int[] sizes;
        boolean cached;
        boolean loaded;
        boolean shared;
        StateCheck controller;
        Object client;
    }
}
