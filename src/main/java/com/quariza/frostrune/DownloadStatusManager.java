package com.quariza.frostrune;

import android.util.SparseBooleanArray;

public final class DownloadStatusManager {
    private static final DownloadStatusManager INSTANCE = new DownloadStatusManager();
    private final SparseBooleanArray statuses = new SparseBooleanArray();

    public static DownloadStatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putCachedStatus(int id, boolean status) {
        statuses.put(id, status);
    }

    /** 1 or 0 for a cached flag, -1 when none is cached. */
    public synchronized int getCachedStatus(int id) {
        int index = statuses.indexOfKey(id);
        return index < 0 ? -1 : (statuses.valueAt(index) ? 1 : 0);
    }
}
