package com.quariza.frostrune;

/** Binder pool service of code 4. */
public class CallbackRegistry2 extends BaseCallbackStub {
    private static volatile CallbackRegistry2 instance;

    public static CallbackRegistry2 getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry2.class) {
                if (instance == null) {
                    instance = new CallbackRegistry2();
                }
            }
        }
        return instance;
    }
}
