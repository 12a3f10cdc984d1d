/*
 * A non-retryable download error that also records an HTTP status; the no-argument form uses code
 * 1013 with a fixed message and leaves httpStatus at 0.
 */
package com.sdk.android.socialbase.downloader.error;

import com.quariza.frostrune.StringDecoder;

public class DownloadStatusException extends NonRetryableException {
    public int httpStatus;

    public DownloadStatusException() {
        super(1013, StringDecoder.decode("AwdBWDIbFA8KVwkETxYpHRMC", "gh66^tuk*8"));
    }

    public DownloadStatusException(int code, int httpStatus, String message) {
        super(code, message);
        this.httpStatus = httpStatus;
    }
}
