package com.android.sdk.opensdk.config;

import java.io.File;
import java.io.RandomAccessFile;

public final class CacheFile {
    public final RandomAccessFile file;

    public CacheFile(File f, String mode) throws CacheFileException {
        try {
            file = new RandomAccessFile(f, mode);
        } catch (Throwable e) {
            throw new CacheFileException(e);
        }
    }

    public void seek(long offset) throws CacheFileException {
        try {
            file.seek(offset);
        } catch (Throwable e) {
            throw new CacheFileException(e);
        }
    }

    public int read(byte[] buffer) throws CacheFileException {
        try {
            return file.read(buffer);
        } catch (Throwable e) {
            throw new CacheFileException(e);
        }
    }

    public void write(byte[] buffer, int length) throws CacheFileException {
        try {
            file.write(buffer, 0, length);
        } catch (Throwable e) {
            throw new CacheFileException(e);
        }
    }

    public static final class CacheFileException extends Exception {
        CacheFileException(Throwable cause) {
            super(cause);
        }
    }
}
