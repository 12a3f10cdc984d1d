package com.quariza.frostrune;

public final class Config implements DownloadTaskInfo {
    private String author;
    private boolean cacheable;
    private String callbackUrl;
    private String category;
    private String channel;
    private boolean clickable;
    private String description;
    private boolean enabled;
    private String extra;
    private String iconUrl;
    private String imageUrl;
    private String label;
    private String language;
    private String linkUrl;
    private String name;
    private String packageName;
    private Object payload;
    private String placementId;
    private int priority;
    private String region;
    private String slotId;
    private String subtitle;
    private String token;
    private String trackingId;
    private String version;
    private boolean visible;

    private Config(Builder builder) {
        this.name = builder.name;
        this.subtitle = builder.subtitle;
        this.imageUrl = builder.imageUrl;
        this.linkUrl = builder.linkUrl;
        this.iconUrl = builder.iconUrl;
        this.category = builder.category;
        this.author = builder.author;
        this.version = builder.version;
        this.channel = builder.channel;
        this.slotId = builder.slotId;
        this.placementId = builder.placementId;
        this.trackingId = builder.trackingId;
        this.description = builder.description;
        this.language = builder.language;
        this.region = builder.region;
        this.token = builder.token;
        this.callbackUrl = builder.callbackUrl;
        this.packageName = builder.packageName;
        this.extra = builder.extra;
        this.label = builder.label;
        this.payload = builder.payload;
        this.priority = builder.priority;
        this.enabled = builder.enabled;
        this.visible = builder.visible;
        this.clickable = builder.clickable;
        this.cacheable = builder.cacheable;
    }

    public Config() {
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getFilePath() {
        return this.subtitle;
    }

    @Override
    public final String getMimeType() {
        return this.imageUrl;
    }

    @Override
    public final String getTitle() {
        return this.linkUrl;
    }

    @Override
    public final String getDescription() {
        return this.iconUrl;
    }

    @Override
    public final String getIconName() {
        return this.category;
    }

    @Override
    public final String getPackageName() {
        return this.author;
    }

    @Override
    public final String getSummary() {
        return this.version;
    }

    @Override
    public final String getCategory() {
        return this.channel;
    }

    @Override
    public final String getAuthor() {
        return this.slotId;
    }

    @Override
    public final String getVersion() {
        return this.placementId;
    }

    @Override
    public final String getLabel() {
        return this.trackingId;
    }

    @Override
    public final String getTag() {
        return this.description;
    }

    @Override
    public final String getExtra() {
        return this.language;
    }

    @Override
    public final String getHeader() {
        return this.region;
    }

    @Override
    public final String getFooter() {
        return this.token;
    }

    @Override
    public final String getSource() {
        return this.callbackUrl;
    }

    @Override
    public final String getTarget() {
        return this.packageName;
    }

    @Override
    public final String getState() {
        return this.extra;
    }

    @Override
    public final String getError() {
        return this.label;
    }

    @Override
    public final Object getPayload() {
        return this.payload;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean isResumable() {
        return this.clickable;
    }

    @Override
    public final boolean isCancelable() {
        return this.cacheable;
    }

    public static final class Builder {
        public String author;
        public String category;
        public String channel;
        public String description;
        public String extra;
        String imageUrl;
        public String label;
        public String linkUrl;
        public String name;
        public String packageName;
        public String placementId;
        public String subtitle;
        public String version;
        public String slotId;
        public String callbackUrl;
        public String region;
        public String token;
        public String language;
        String trackingId;
        public String iconUrl;
        public int  priority;
        public boolean enabled = true;
       public  boolean visible = true;
       public boolean clickable = true;
        public boolean cacheable = true;
        Object payload;

        public final Config build() {
            return new Config(this);
        }
    }
}
