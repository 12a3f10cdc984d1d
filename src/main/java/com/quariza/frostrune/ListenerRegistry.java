package com.quariza.frostrune;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.HashMap;

/** Binder pool service of code 0: relays the events sent for an id to the session callback subscribed under it. */
public class ListenerRegistry extends BaseCallbackStub {
    private static volatile ListenerRegistry instance;
    private final HashMap<String, RemoteCallbackList<ISessionControl>> callbacks = new HashMap<>();

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    @Override
    public final synchronized void subscribe(String id, ISessionControl callback) {
        if (callback == null) return;
        RemoteCallbackList<ISessionControl> rcl = new RemoteCallbackList<>();
        rcl.register(callback);
        callbacks.put(id, rcl);
    }

    @Override
    public final synchronized void sendEvent(String id, String event, boolean success, int code, String message) throws RemoteException {
        RemoteCallbackList<ISessionControl> rcl = callbacks.get(id);
        if (rcl == null) return;
        int count = rcl.beginBroadcast();
        for (int i = 0; i < count; i++) {
            ISessionControl callback = rcl.getBroadcastItem(i);
            if (StringDecoder.decode("", "").equals(event)) {
                callback.pause();
            } else if (StringDecoder.decode("", "").equals(event)) {
                callback.resume();
            } else if (StringDecoder.decode("", "").equals(event)) {
                callback.flush();
            } else if (StringDecoder.decode("", "").equals(event)) {
                callback.close();
            } else if (StringDecoder.decode("", "").equals(event)) {
                callback.clear();
            } else if (StringDecoder.decode("", "").equals(event)) {
                callback.refresh();
            } else if (StringDecoder.decode("", "").equals(event)) {
                callback.onEvent(success, code, message);
            }
        }
        rcl.finishBroadcast();
    }
}
