package com.quariza.frostrune;

public final class TrimRunnable implements Runnable {

    final FileLruCache cache;

    public TrimRunnable(FileLruCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        cache.trimToSize(0);
    }
}
