package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

final class CallbackAdapter extends ISessionControl.SessionControlStub {
    private volatile ActivityObserver.LifecycleCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    CallbackAdapter(ActivityObserver.LifecycleCallbacks listener) {
        this.listener = listener;
    }

    private void post(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ActivityObserver.LifecycleCallbacks callbacks = listener;
                if (callbacks == null) {
                    return;
                }
                if (what == 0) {
                    callbacks.onPause();
                } else if (what == 1) {
                    callbacks.onResume();
                } else if (what == 2) {
                    callbacks.onExit();
                } else {
                    callbacks.onShow();
                }
            }
        });
    }

    @Override
    public void release() {
        listener = null;
    }

    @Override
    public void onEvent(boolean result, int code, String message) {
    }

    @Override
    public void pause() {
        post(0);
    }

    @Override
    public void resume() {
        post(1);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        post(2);
    }

    @Override
    public void clear() {
    }

    @Override
    public void refresh() {
        post(3);
    }
}
