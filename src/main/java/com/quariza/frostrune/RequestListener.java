package com.quariza.frostrune;

public interface RequestListener {
    void onError(String id, String message);

    void onProgress(long current, long total, String id, String message);

    void onRequestCancelled(long current, long total, String id, String message);

    void onRequestComplete(long current, long total, String id, String message);

    void onStart();

    void onStatus(long code, String id, String message);
}
