package com.quariza.frostrune;

import android.os.RemoteException;

/** Binder pool service of code 1: code 0's relay, for events that come without a result. */
public class CallbackDispatcher extends ListenerRegistry {
    private static volatile CallbackDispatcher instance;

    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public final void dispatch(String id, String event) throws RemoteException {
        sendEvent(id, event, false, 0, null);
    }
}
