package com.sdk.android.socialbase.downloader.info;

/** One HTTP request header (name, value). */
public class ChunkInfo {
    public final String name;
    public final String value;

    public ChunkInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
