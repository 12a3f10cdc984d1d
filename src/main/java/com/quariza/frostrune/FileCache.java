package com.quariza.frostrune;

import java.io.File;

/** The directory the request queue keeps its files in. */
public final class FileCache {
    final File directory;

    public FileCache(File directory) {
        this.directory = directory;
    }

    void initialize() {
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }
}
