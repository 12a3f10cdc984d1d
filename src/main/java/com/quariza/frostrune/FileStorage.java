package com.quariza.frostrune;

import java.io.File;

public final class FileStorage extends FileResolver {
    public final File directory;

    public FileStorage(File directory) {
        this.directory = directory;
    }

    @Override
    public File getFile(String key) {
        return new File(directory, key);
    }

    @Override
    public File getDirectory(String key) {
        File file = new File(directory, key);
        return file.exists() ? file : null;
    }

    @Override
    public void onStart(String key) {
    }

    @Override
    public void onFinish(String key) {
    }

    /** Deletes every file of the storage. */
    public static final class ClearTask implements Runnable {
        private final FileStorage storage;

        public ClearTask(FileStorage storage) {
            this.storage = storage;
        }

        @Override
        public void run() {
            File[] files = storage.directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }
}
