package com.quariza.frostrune;

/** What the video cache knows of a URL key: Content-Type ({@code method}), length ({@code width}), headers as JSON ({@code body}). */
public final class LoadRequest {
    public final String key;
    public final String method;
    public final int width;
    public final int groupKey;
    public final String body;

    public LoadRequest(String key, String contentType, int contentLength, int type, String extraJson) {
        this.key = key;
        this.method = contentType;
        this.width = contentLength;
        this.groupKey = type;
        this.body = extraJson;
    }
}
