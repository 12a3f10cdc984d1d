package com.quariza.frostrune;

public final class DelayedRecord {
    public final long id;
    public final long size;
    public final long duration;
    public final String packageName;
    public final String url;
    public final String label;
    public final String fileName;

    public DelayedRecord(long id, long size, long duration, String packageName, String url, String label, String fileName) {
        this.id = id;
        this.size = size;
        this.duration = duration;
        this.packageName = packageName;
        this.url = url;
        this.label = label;
        this.fileName = fileName;
    }
}
