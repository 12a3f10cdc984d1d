package com.quariza.frostrune;

import org.json.JSONObject;

public class AdInfo {
    public String name;
    public int    offsetX;
    public int    offsetY;
    public float width;
    public float height;
    public int    kind;
    public boolean enabled;
    public String url;
    public int    count;
    public String title;
    public String link;
    public int    version        =    2;
    public int    level;

    private AdInfo() {
    }

    public static final class AdInfoBuilder {
        public String name;
        public int    kind           =    1;
        public boolean enabled;
        public String url;
        public int    count;
        public String title;
        public String link;
        public int    version;
        public int    level;
        private int    offsetX;
        private int    offsetY;
        private float width;
        private float height;

        public final AdInfoBuilder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public final AdInfoBuilder setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public final AdInfo build() {
            AdInfo info = new AdInfo();
            info.name = this.name;
            info.kind = this.kind;
            info.enabled = this.enabled;
            info.offsetX = this.offsetX;
            info.offsetY = this.offsetY;
            info.width = this.width;
            info.height = this.height;
            info.url = this.url;
            info.count = this.count;
            info.title = this.title;
            info.link = this.link;
            info.version = this.version;
            info.level = this.level;
            return info;
        }
    }

    public static int mapKind(int kind) {
        switch (kind) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
            case 4:
            case 7:
            case 8:
                return 5;
            default:
                return 3;
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + this.name + '\''
                + StringDecoder.decode("", "") + this.offsetX
                + StringDecoder.decode("", "") + this.offsetY
                + StringDecoder.decode("", "") + this.width
                + StringDecoder.decode("", "") + this.height
                + StringDecoder.decode("", "") + this.kind
                + StringDecoder.decode("", "") + this.enabled
                + StringDecoder.decode("", "") + this.url + '\''
                + StringDecoder.decode("", "") + this.count
                + StringDecoder.decode("", "") + this.title + '\''
                + StringDecoder.decode("", "") + this.link + '\''
                + StringDecoder.decode("", "") + this.version
                + StringDecoder.decode("", "") + this.level + '}';
    }

    public final JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode("", ""), this.name);
            o.put(StringDecoder.decode("", ""), this.offsetX);
            o.put(StringDecoder.decode("", ""), this.offsetY);
            o.put(StringDecoder.decode("", ""), this.width);
            o.put(StringDecoder.decode("", ""), this.height);
            o.put(StringDecoder.decode("", ""), this.kind);
            o.put(StringDecoder.decode("", ""), this.enabled);
            o.put(StringDecoder.decode("", ""), this.url);
            o.put(StringDecoder.decode("", ""), this.count);
            o.put(StringDecoder.decode("", ""), this.title);
            o.put(StringDecoder.decode("", ""), this.link);
            o.put(StringDecoder.decode("", ""), this.version);
            o.put(StringDecoder.decode("", ""), this.level);
        } catch (Exception e) {
        }

        return o;
    }
}
