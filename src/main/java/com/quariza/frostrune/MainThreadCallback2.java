package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

/**
 * Wrapper to put log callback functions on the main thread
 */
public final class MainThreadCallback2 extends AdInfoParcel.LogServiceStub {
    public RequestListener listener;

    public Handler mainHandler;

    public MainThreadCallback2(RequestListener listener) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    private Handler ensureHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    @Override
    public final void clear() {
        if (listener != null) {
            ensureHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
    }

    @Override
    public final void logProgress(final long id, final long currentBytes, final String filePath,
            final String url
    ) {
        if (listener != null) {
            ensureHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(id, currentBytes, filePath, url);
                    }
                }
            });
        }
    }

    @Override
    public final void logFailure(final long id, final String filePath, final String url) {
        if (listener != null) {
            ensureHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStatus(id, filePath, url);
                    }
                }
            });
        }
    }

    @Override
    public final void logMessage(final String tag, final String msg) {
        if (listener != null) {
            ensureHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(tag, msg);
                    }
                }
            });
        }
    }

    @Override
    public final void logStart(final long id, final long total, final String filePath, final String url) {
        if (listener != null) {
            ensureHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRequestCancelled(id, total, filePath, url);
                    }
                }
            });
        }
    }

    @Override
    public final void logEnd(final long id, final long totalBytes, final String filePath,
            final String url) {
        if (listener != null) {
            ensureHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRequestComplete(id, totalBytes, filePath, url);
                    }
                }
            });
        }
    }
}
