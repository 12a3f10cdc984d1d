package com.quariza.frostrune;

/** Loader of image bytes; only its listener type is used so far. */
public final class ImageLoader2 {
    public interface ImageListener {
        void onFailed();

        void onLoaded(byte[] data);
    }
}
