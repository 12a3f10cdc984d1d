package com.sdk.android.socialbase.downloader.error;

public class NonRetryableException extends DownloadException {
    public NonRetryableException(int code, String message) {
        super(code, message);
    }
}
