package com.android.sdk.opensdk.config;

import com.quariza.frostrune.Columns;
import com.quariza.frostrune.HashUtil;
import com.quariza.frostrune.SegmentDownloader;

import java.util.Map;

public final class CancelTask implements Runnable {

    final PreloadManager manager;
    final boolean internal;
    final boolean rawKey;
    final String key;

    public CancelTask(PreloadManager manager, String key) {
        this.manager = manager;
        this.internal = false;
        this.rawKey = false;
        this.key = key;
    }

    @Override
    public final void run() {
        SegmentDownloader task;
        synchronized (manager.cachesByType) {
            final Map<String, SegmentDownloader> map = manager.cachesByType.get(Columns.boolToInt(internal));
            task = map != null ? map.remove(rawKey ? key : HashUtil.hash(key)) : null;
        }
        if (task != null) {
            task.cancel();
        }
    }
}
