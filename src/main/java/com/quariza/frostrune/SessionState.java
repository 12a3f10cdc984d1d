package com.quariza.frostrune;

/** In-process hand-off of an ad and its listeners from the ad object to the screen it starts. */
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
