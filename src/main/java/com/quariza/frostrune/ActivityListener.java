package com.quariza.frostrune;

import android.app.Activity;

public interface ActivityListener {
    void addStateListener(ActivityStateListener listener);

    void attach(Activity activity);

    public interface ActivityStateListener {
        void onShow();
        void onHide();
        void onClose();
    }
}
