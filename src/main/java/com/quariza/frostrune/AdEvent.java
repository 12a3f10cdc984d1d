package com.quariza.frostrune;

public final class AdEvent {
    public final Long id;
    public final long duration;
    public final LogRecord record;
    public final Object extra;

    AdEvent(Builder builder) {
        id = builder.id;
        duration = builder.duration;
        record = builder.record;
        extra = builder.extra;
    }

    public static final class Builder {
        public Long id;
        public long duration;
        public LogRecord record;
        public Object extra;

        public AdEvent build() {
            return new AdEvent(this);
        }
    }
}
