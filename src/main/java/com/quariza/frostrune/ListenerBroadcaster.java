package com.quariza.frostrune;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ListenerBroadcaster implements RequestListener {
    public final List<RequestListener> listeners = Collections.synchronizedList(new LinkedList<>());

    @Override
    public final void onStart() {
        synchronized (this.listeners) {
            Iterator<RequestListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                RequestListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onStart();
                }
            }
        }
    }

    @Override
    public final void onProgress(long current, long total, String id, String message) {
        synchronized (this.listeners) {
            Iterator<RequestListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                RequestListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onProgress(current, total, id, message);
                }
            }
        }
    }

    @Override
    public final void onStatus(long code, String id, String message) {
        synchronized (this.listeners) {
            Iterator<RequestListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                RequestListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onStatus(code, id, message);
                }
            }
        }
    }

    @Override
    public final void onError(String id, String message) {
        synchronized (this.listeners) {
            Iterator<RequestListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                RequestListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onError(id, message);
                }
            }
        }
    }

    @Override
    public final void onRequestComplete(long current, long total, String id, String message) {
        synchronized (this.listeners) {
            Iterator<RequestListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                RequestListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onRequestComplete(current, total, id, message);
                }
            }
        }
    }

    @Override
    public final void onRequestCancelled(long current, long total, String id, String message) {
        synchronized (this.listeners) {
            Iterator<RequestListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                RequestListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onRequestCancelled(current, total, id, message);
                }
            }
        }
    }
}
