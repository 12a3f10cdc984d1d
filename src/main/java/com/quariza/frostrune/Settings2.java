package com.quariza.frostrune;

public final class Settings2 {
    public String name;
    public String title = "";
    public String path;
    public String mimeType;
    public String etag;

    public Settings2(Builder b) {
        this.name = b.name;
        this.title = b.title;
        this.path = b.path;
        this.mimeType = b.mimeType;
        this.etag = b.etag;
    }

    public static final class Builder {
        public String name;
        public String title;
        String path;
        public String mimeType;
        public String etag;

        public Builder() {}

        public final Settings2 build() {
            return new Settings2(this);
        }
    }
}
