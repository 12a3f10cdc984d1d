package com.quariza.frostrune;

import java.io.File;
import java.util.List;

public final class FileEvictor extends CountBasedCleaner {

    @Override
    protected final void evict(List<File> entries) {
        int total = entries.size();
        if (!isWithinLimit(0L, total)) {
            for (File file : entries) {
                FileUtils2.deleteRecursively(file);
                total--;
                if (isBelowTarget(0L, total)) {
                    break;
                }
            }
        }
    }
}
