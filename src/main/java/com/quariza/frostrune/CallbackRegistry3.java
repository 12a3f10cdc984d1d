package com.quariza.frostrune;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.HashMap;

// Pending callbacks keyed by id; each list is consumed by a single dispatch
public class CallbackRegistry3 extends BaseCallbackStub {
    public static HashMap<String, RemoteCallbackList<LifecycleService>> callbacks = new HashMap<>();

    // Thread-safe Singleton instance
    private static volatile CallbackRegistry3 instance;

    // Thread-safe (DCL) method to get the Singleton instance
    public static CallbackRegistry3 getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry3.class) {
                if (instance == null) {
                    instance = new CallbackRegistry3();
                }
            }
        }
        return instance;
    }
    @Override
    public final void dispatch(String callbackId, int eventType) throws RemoteException {
        RemoteCallbackList<LifecycleService> rcl;
        synchronized (callbacks) {
            rcl = callbacks.remove(callbackId);
        }
        if (rcl == null) return;
        int count = rcl.beginBroadcast();
        for (int i = 0; i < count; i++) {
            LifecycleService callback = rcl.getBroadcastItem(i);
            if (callback != null) {
                switch (eventType) {
                    case 1: callback.start(); break;
                    case 2: callback.pause(); break;
                    default: callback.resume(); break;
                }
            }
        }
        rcl.finishBroadcast();
        rcl.kill(); // Unregister all callbacks once dispatched
    }

    @Override
    public final void register(String callbackId, LifecycleService listener) {
        if (listener == null) return;
        RemoteCallbackList<LifecycleService> rcl = new RemoteCallbackList<>();
        rcl.register(listener);
        synchronized (callbacks) {
            callbacks.put(callbackId, rcl);
        }
    }
}
