package com.quariza.frostrune;

/** Binder pool service of code 1 (BinderPoolService). */
public class CallbackDispatcher extends BaseCallbackStub {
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
}
