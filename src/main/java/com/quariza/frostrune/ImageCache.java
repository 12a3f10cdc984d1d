package com.quariza.frostrune;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap get(String url);

    void put(String url, Bitmap bitmap);

    interface MemoryCache {
        Bitmap get(String key);

        void put(String key, Bitmap bitmap);

        String getPath(String key);
    }
}
