package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadListener extends LifecycleService.LifecycleStub {
    private Handler handler = new Handler(Looper.getMainLooper());
    private ActionDispatcher.ActionCallback listener;

    public MainThreadListener(ActionDispatcher.ActionCallback callback) {
        this.listener = callback;
    }

    private void postToMain(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public final void start() {
        StringDecoder.decode("", "");
        DebugLog.logInfo(StringDecoder.decode("", ""));
        postToMain(new Runnable() {
            @Override
            public final void run() {
                if (MainThreadListener.this.listener != null) {
                    MainThreadListener.this.listener.onSuccess();
                }
            }
        });
    }

    @Override
    public final void pause() {
        StringDecoder.decode("", "");
        DebugLog.logInfo(StringDecoder.decode("", ""));
        postToMain(new Runnable() {
            @Override
            public final void run() {
                if (MainThreadListener.this.listener != null) {
                    MainThreadListener.this.listener.onFailure();
                }
            }
        });
    }

    @Override
    public final void resume() {
        StringDecoder.decode("", "");
        DebugLog.logInfo(StringDecoder.decode("", ""));
        postToMain(new Runnable() {
            @Override
            public final void run() {
                if (MainThreadListener.this.listener != null) {
                    MainThreadListener.this.listener.onCancel();
                }
            }
        });
    }
}
