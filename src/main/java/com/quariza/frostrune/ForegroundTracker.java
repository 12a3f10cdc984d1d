package com.quariza.frostrune;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private AtomicInteger activeCount = new AtomicInteger(0);

    public ForegroundTracker() {}

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        StringDecoder.decode("", "");
        DebugLog.logWarn(StringDecoder.decode("", "") + (activity != null ? activity.getComponentName() : null));
        if (this.activeCount.incrementAndGet() > 0 && AppState.getInstance() != null) {
            AppState.getInstance().setReady(false);
            StringDecoder.decode("", "");
            DebugLog.logWarn(StringDecoder.decode("", "") + AppState.getInstance().ready.get());
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        StringDecoder.decode("", "");
        DebugLog.logWarn(StringDecoder.decode("", "") + (activity != null ? activity.getComponentName() : null));
        if (this.activeCount.decrementAndGet() == 0 && AppState.getInstance() != null) {
            AppState.getInstance().setReady(true);
            StringDecoder.decode("", "");
            DebugLog.logWarn(StringDecoder.decode("", "") + AppState.getInstance().ready.get());
        }
    }


}
