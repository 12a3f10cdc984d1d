package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

import com.android.sdk.opensdk.core.task.TaskState;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PendingTracker {
    private final Set<String> pending = new HashSet<>(1);
    private Looper looper = Looper.getMainLooper();

    private static final String TAG = "\u02b0";

    protected final synchronized void track(String[] taskIds) {
        Collections.addAll(pending, taskIds);
    }

    protected final synchronized boolean complete(final String taskId, int status) {
        if (status == 0) {
            return completeWithState(taskId, TaskState.SUCCESS);
        }
        return completeWithState(taskId, TaskState.FAILURE);
    }

    protected final synchronized boolean completeWithState(final String taskId, TaskState type) {
        pending.remove(taskId);
        switch (type) {
            case FAILURE: {
                new Handler(looper).post(new Runnable() {
                    public final void run() {
                        onItemDone(taskId);
                    }
                });
                return true;
            }
            case SUCCESS_LOGGED: {
                logKey(taskId);
                if (pending.isEmpty()) {
                    new Handler(looper).post(new Runnable() {
                        public final void run() {
                            onAllDone();
                        }
                    });
                    return true;
                }
            }
            break;
            case SUCCESS: {
                if (pending.isEmpty()) {
                    new Handler(looper).post(new Runnable() {
                        public final void run() {
                            onAllDone();
                        }
                    });
                    return true;
                }
            }
            break;
        }
        return false;
    }

    public abstract void onAllDone();

    public abstract void onItemDone(String taskId);

    private synchronized boolean logKey(String taskId) {
        String msg = StringCipher.decode("", "") + taskId;
        return true;
    }
}
