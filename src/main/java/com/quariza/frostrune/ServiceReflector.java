package com.quariza.frostrune;

import android.os.Environment;

/**
 * StorageUtils' fallback when the external storage state can't be read: the primary external storage
 * counts as there when it is emulated (part of the device's own storage).
 */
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
