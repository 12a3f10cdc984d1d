package com.quariza.frostrune;

import android.os.IBinder;

public interface BinderCallback {
    void onBind(IBinder binder);

    void onUnbind();
}
