package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoader2 {
    public interface ImageListener {
        void onFailed();

        void onLoaded(byte[] data);
    }

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final java.util.concurrent.Executor executor;
    private final OkHttpClient client = new OkHttpClient();

    public ImageLoader2(java.util.concurrent.Executor executor) {
        this.executor = executor;
    }

    /** Posted before a load starts; the listener has no start callback, so there is nothing to tell. */
    static final class StartRunnable implements Runnable {
        StartRunnable(ImageLoader2 loader, ImageListener listener) {
        }

        @Override
        public void run() {
        }
    }

    /** Fetches the image's bytes (the width, height and scale type are the caller's view of it; the bytes are sent whole). */
    static final class LoadRunnable implements Runnable {
        private final ImageLoader2 loader;
        private final String url;
        private final ImageListener listener;

        LoadRunnable(ImageLoader2 loader, String url, ImageListener listener, int width, int height, ImageView.ScaleType scaleType) {
            this.loader = loader;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            byte[] bytes = null;
            try (Response response = loader.client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    bytes = response.body().bytes();
                }
            } catch (Throwable ignored) {
            }
            final byte[] result = bytes;
            loader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (result == null) {
                        listener.onFailed();
                    } else {
                        listener.onLoaded(result);
                    }
                }
            });
        }
    }
}
