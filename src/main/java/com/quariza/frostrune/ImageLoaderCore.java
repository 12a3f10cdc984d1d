package com.quariza.frostrune;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.sdk.adnet.core.Request;
import com.android.sdk.adnet.err.VAdError;

public final class ImageLoaderCore {
    private final RequestManager requestManager;
    private final ImageCache cache;

    public interface LoadCallback {
        void onLoadStarted();

        void onResourceReady(LoadResult result);

        void onLoadCleared();

        void onLoadFailed(Response2<Bitmap> response);

        void onResponse(Response2<Bitmap> response);
    }

    public static final class LoadResult {
        public final String url;
        public final Bitmap bitmap;

        LoadResult(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
        }
    }

    public ImageLoaderCore(RequestManager requestManager, ImageCache cache) {
        this.requestManager = requestManager;
        this.cache = cache;
    }

    public void load(final String url, final LoadCallback callback) {
        callback.onLoadStarted();
        Bitmap cached = cache.get(url);
        if (cached != null) {
            callback.onResourceReady(new LoadResult(url, cached));
            callback.onLoadCleared();
            return;
        }
        requestManager.submit(new Request<Bitmap>(0, url, null) {
            @Override
            public int compareTo(Request<Bitmap> other) {
                return 0;
            }

            @Override
            public Response2<Bitmap> ֏(NetworkResponse response) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
                if (bitmap == null) {
                    return Response2.error(new VAdError(url, null, response));
                }
                cache.put(url, bitmap);
                return Response2.success(bitmap, null);
            }

            @Override
            public void ֏(Response2<Bitmap> response) {
                callback.onResponse(response);
                if (response.result != null) {
                    callback.onResourceReady(new LoadResult(url, response.result));
                } else {
                    callback.onLoadFailed(response);
                }
                callback.onLoadCleared();
            }
        });
    }
}
