package com.quariza.frostrune;

public final class ResourceInfo {

    public String url;
    private int width;
    public int height;

    public ResourceInfo(int width, int height, String str) {
        this.width = width;
        this.height = height;
        this.url = str;
    }

    /**
     * 是否有效
     */
    public final boolean isValid() {
        if (this.width <= 0
                || this.height <= 0
                || this.url == null
                || this.url.length() <= 0) {
            return false;
        }
        return true;
    }
}
