package com.sdk.android.socialbase.downloader.error;

/** Thrown when the stored task's file is already complete on disk. */
public class AlreadyDownloadedException extends Exception {
    public final String fileName;

    public AlreadyDownloadedException(String fileName) {
        this.fileName = fileName;
    }
}
