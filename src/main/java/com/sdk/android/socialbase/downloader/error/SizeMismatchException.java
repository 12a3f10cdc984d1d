/*
 * A download error with code 1006 that records a start and end value; it extends DownloadException
 * directly, and its message format receives end first, then start.
 */
package com.sdk.android.socialbase.downloader.error;

import com.quariza.frostrune.StringDecoder;

public class SizeMismatchException extends DownloadException {
    private final long start;
    private final long end;

    public SizeMismatchException(long start, long end) {
        super(1006, String.format(
                StringDecoder.decode("FBhXVTtUHBgKVggcFlMwGwAMQhgVDUdDNwYQDwpLFwlVU34dBksQGEIbFlQrAFUKXFkOBFdUMhFVGFpZBA0WXy1UT05Z", "gh66^tuk*8"),
                String.valueOf(end), String.valueOf(start)));
        this.start = start;
        this.end = end;
    }
}
