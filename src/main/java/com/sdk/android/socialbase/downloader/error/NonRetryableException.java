package com.sdk.android.socialbase.downloader.error;

/** A download error the engine does not retry. */
public class NonRetryableException extends DownloadException {
    public NonRetryableException(int code, String message) {
        super(code, message);
    }
}
