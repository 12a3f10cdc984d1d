package com.quariza.frostrune;

/** A pending "open after install" record of an ad (its deep link in title). */
public final class LogRecord {
    public Long adId;
    public long duration;
    public String title;
    public String key;
    public String value;
    public String source;
    public Object extra;

    public LogRecord() {
    }

    public LogRecord(long id, long adId, long duration, String source, String value, String key, String title) {
        this.adId = adId;
        this.duration = duration;
        this.source = source;
        this.value = value;
        this.key = key;
        this.title = title;
    }

    public LogRecord(String title, String key, String value) {
        this.title = title;
        this.key = key;
        this.value = value;
    }
}
