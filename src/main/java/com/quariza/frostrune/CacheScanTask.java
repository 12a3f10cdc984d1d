package com.quariza.frostrune;

import android.text.TextUtils;

import java.io.File;

public final class CacheScanTask implements Runnable {

    private final OfflineCache offlineCache;

    public CacheScanTask(OfflineCache cache) {
        this.offlineCache = cache;
    }

    @Override
    public final void run() {
        try {
            String targetDir = offlineCache.getRootDir();
            if (!TextUtils.isEmpty(targetDir)) {
                File directory = new File(targetDir);
                if (directory.exists() && directory.isDirectory()) {
                    File[] contents = directory.listFiles();
                    if (contents != null) {
                        for (File subDir : contents) {
                            try {
                                File jsonFile = new File(subDir,
                                        StringCipher.decode("", ""));
                                offlineCache.readManifest(jsonFile);
                            } catch (Throwable throwable) {}
                        }
                    }
                }
            }
        } catch (Throwable ignored) {}
        offlineCache.ready.set(true);
    }
}
