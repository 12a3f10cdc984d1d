package com.quariza.frostrune;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class StorageManager {

    private static final Set<AdData> registered = Collections.newSetFromMap(new IdentityHashMap<AdData, Boolean>());

    public static String getSdkVersion() {
        return RecordStore.buildQuery();
    }

    public static synchronized void register(AdData adData) {
        if (adData != null) {
            registered.add(adData);
        }
    }

    public static synchronized void trimCache() {
        registered.clear();
    }

}
