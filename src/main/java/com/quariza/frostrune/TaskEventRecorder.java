package com.quariza.frostrune;

import android.graphics.Bitmap;

/**
 * The load callback DownloadManager hands to the image loader with a reward ad's video URL; it carries the
 * ad's id, event type, URL, type string and name. Nothing in the code reads them back or acts on the load's
 * result, so the callbacks do nothing.
 */
final class TaskEventRecorder implements ImageLoaderCore.LoadCallback {
    private String adId;
    private int eventType;
    private String url;
    private String mimeType;
    private String name;

    void setAdId(String adId) {
        this.adId = adId;
    }

    void setEventType(int eventType) {
        this.eventType = eventType;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    void setName(String name) {
        this.name = name;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onResourceReady(ImageLoaderCore.LoadResult result) {
    }

    @Override
    public void onLoadCleared() {
    }

    @Override
    public void onLoadFailed(Response2<Bitmap> response) {
    }

    @Override
    public void onResponse(Response2<Bitmap> response) {
    }
}
