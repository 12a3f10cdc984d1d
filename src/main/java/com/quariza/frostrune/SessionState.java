package com.quariza.frostrune;

public final class SessionState {
    private static final SessionState INSTANCE = new SessionState();

    public AdData primaryTask;
    public ActivityObserver.LifecycleCallbacks handler;
    public SplashAdHost.SplashAdListener listener;
    public AdController dispatcher;

    public static SessionState getInstance() {
        return INSTANCE;
    }

    public void reset() {
        primaryTask = null;
        handler = null;
        listener = null;
        dispatcher = null;
    }
}
