package com.quariza.frostrune;

import android.graphics.Bitmap;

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
        BaseRequest request = new BaseRequest();
        request.count = eventType;
        request.appKey = adId;
        request.channel = name;
        request.language = mimeType;
        request.type = -7;
        request.country = ErrorMessages.getMessage(-7);
        request.url = url;
        ReportSender2.submit(request);
    }

    @Override
    public void onResponse(Response2<Bitmap> response) {
    }
}
