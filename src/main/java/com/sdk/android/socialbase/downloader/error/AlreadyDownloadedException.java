package com.sdk.android.socialbase.downloader.error;

public class AlreadyDownloadedException extends Exception {
    public final String fileName;

    public AlreadyDownloadedException(String fileName) {
        this.fileName = fileName;
    }
}
