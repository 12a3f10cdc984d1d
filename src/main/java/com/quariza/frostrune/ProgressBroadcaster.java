package com.quariza.frostrune;

import android.os.RemoteCallbackList;

public class ProgressBroadcaster extends BaseCallbackStub {
    public static RemoteCallbackList<AdInfoParcel> callbacks;
    private static volatile ProgressBroadcaster instance = null;

    public static ProgressBroadcaster getInstance() {
        if (instance == null) {
            synchronized (ProgressBroadcaster.class) {
                if (instance == null) {
                    instance = new ProgressBroadcaster();
                }
            }
        }
        return instance;
    }

    private synchronized void dispatch(String event, long taskId, long total, String msg, String detail) {
        try {
            if (StringObfuscator.decode("", "").equals(event)) {
                try {
                    if (callbacks != null) {
                        int N = callbacks.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            try {
                                AdInfoParcel item = callbacks.getBroadcastItem(i);
                                if (item != null) {
                                    MainThreadCallback2 callback = (MainThreadCallback2) item;
                                    callback.listener = null;
                                    callback.mainHandler = null;
                                }
                            } catch (Throwable e) {
                                String t = StringObfuscator.decode("", "");
                                String msg2 = StringObfuscator.decode("", "");
                                DebugLog.flushAll();
                            }
                        }
                        callbacks.finishBroadcast();
                        callbacks.kill();
                        callbacks = null;
                    }
                } catch (Throwable e) {
                    String t = StringObfuscator.decode("", "");
                    String msg2 = StringObfuscator.decode("", "");
                    DebugLog.flushAll();
                }
                return;
            }
            if (callbacks != null) {
                int N = callbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        AdInfoParcel item = callbacks.getBroadcastItem(i);
                        if (item != null) {
                            if (StringObfuscator.decode("", "").equals(event)) {
                                item.clear();
                            } else if (StringObfuscator.decode("", "").equals(event)) {
                                item.logProgress(taskId, total, msg, detail);
                            } else if (StringObfuscator.decode("", "").equals(event)) {
                                item.logStart(taskId, total, msg, detail);
                            } else if (StringObfuscator.decode("", "").equals(event)) {
                                item.logEnd(taskId, total, msg, detail);
                            } else if (StringObfuscator.decode("", "").equals(event)) {
                                item.logFailure(taskId, msg, detail);
                            } else if (StringObfuscator.decode("", "").equals(event)) {
                                item.logMessage(msg, detail);
                            }
                        }
                    } catch (Throwable e) {
                        String t = StringObfuscator.decode("", "");
                        String msg2 = StringObfuscator.decode("", "")
                                + event + StringObfuscator.decode("", "");
                        DebugLog.flushAll();
                    }
                } // end for
                callbacks.finishBroadcast();
            }
        } catch (Throwable e) {
            String t = StringObfuscator.decode("", "");
            String msg2 = StringObfuscator.decode("", "")
                    + event + StringObfuscator.decode("", "");
            DebugLog.flushAll();
        }
    }

    @Override
    public final synchronized void register(AdInfoParcel obj) {
        if (callbacks == null) {
            callbacks = new RemoteCallbackList<>();
        }
        callbacks.register(obj);
    }

    @Override
    public final void dispatchEvent(String event, long taskId, long total, String msg, String detail) {
        dispatch(event, taskId, total, msg, detail);
    }
}
