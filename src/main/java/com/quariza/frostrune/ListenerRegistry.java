package com.quariza.frostrune;

/** Binder pool service of code 0 (BinderPoolService). */
public class ListenerRegistry extends BaseCallbackStub {
    private static volatile ListenerRegistry instance;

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
}
