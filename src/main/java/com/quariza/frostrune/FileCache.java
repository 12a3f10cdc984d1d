package com.quariza.frostrune;

import java.io.File;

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
