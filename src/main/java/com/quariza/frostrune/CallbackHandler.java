package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class CallbackHandler extends Handler {
    WeakReference<MessageListener> listener;

    public interface MessageListener {
        void handleMessage(Message message);
    }

    public CallbackHandler(Looper looper, MessageListener messageListener) {
        super(looper);
        this.listener = new WeakReference<>(messageListener);
    }

    @Override
    public final void handleMessage(Message message) {
        MessageListener messageListener = this.listener.get();
        if (!(messageListener == null || message == null)) {
            messageListener.handleMessage(message);
        }
    }
}
