package com.quariza.frostrune;

import android.os.Environment;

final class ServiceReflector {

    private static final ServiceReflector instance = new ServiceReflector();

    static ServiceReflector getInstance() {
        return instance;
    }

    boolean isActive() {
        try {
            return Environment.isExternalStorageEmulated();
        } catch (Throwable e) {
            return false;
        }
    }

}
