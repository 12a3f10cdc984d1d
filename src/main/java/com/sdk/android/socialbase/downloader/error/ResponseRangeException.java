/*
 * A non-retryable error, code 1024, that records a start and end offset; the message format
 * receives end first, then start, both as strings.
 */
package com.sdk.android.socialbase.downloader.error;

import com.quariza.frostrune.StringDecoder;

public class ResponseRangeException extends NonRetryableException {
    private final long start;
    private final long end;

    public ResponseRangeException(long start, long end) {
        super(1024, String.format(
                StringDecoder.decode("FBhXVTtUHBgKVggcFlMwGwAMQhgVDUdDNwYQDwpLFwlVU34dBksQGEIbFlQrAFUZT1sIBVtTMBAmAlBdRxtGVz0RVQJZGF1NRQ==", "gh66^tuk*8"),
                String.valueOf(end), String.valueOf(start)));
        this.start = start;
        this.end = end;
    }
}
