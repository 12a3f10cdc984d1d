package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Weak reference handler to avoid leaks
 */
public final class WeakHandler extends Handler{
    private final WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<MessageListener>(listener);
    }

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference<MessageListener>(listener);
    }


    // Handler messages processing
    @Override
    public final void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMessage(msg);
        }
    }


    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
