/*
 * Lazily created singleton DownloadCallback3 whose start, data and finish callbacks all do
 * nothing, so callers can pass a callback that ignores every event.
 */
package com.quariza.frostrune;

class NoOpCallback implements DownloadCallback3 {
    private static volatile NoOpCallback instance;

    private NoOpCallback() {
    }

    public static NoOpCallback getInstance() {
        if (instance == null) {
            synchronized (NoOpCallback.class) {
                if (instance == null) {
                    instance = new NoOpCallback();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onData(JsonProvider2 data) {
    }

    @Override
    public final void onFinish() {
    }
}
