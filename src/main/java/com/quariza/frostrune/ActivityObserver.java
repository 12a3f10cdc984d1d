package com.quariza.frostrune;

import android.app.Activity;

public interface ActivityObserver {
    void show(Activity activity);

    void attach(LifecycleCallbacks callback);

    interface LifecycleCallbacks {
        void onShow();

        void onResume();

        void onPause();

        void onExit();
    }
}
