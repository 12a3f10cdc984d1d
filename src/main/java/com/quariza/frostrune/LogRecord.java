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

    public LogRecord(String title, String key, String value) {
        this.title = title;
        this.key = key;
        this.value = value;
    }
}
