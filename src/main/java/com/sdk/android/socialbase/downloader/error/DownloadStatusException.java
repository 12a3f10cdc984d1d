package com.sdk.android.socialbase.downloader.error;

import com.quariza.frostrune.StringDecoder;

public class DownloadStatusException extends DownloadFailureException {
    public DownloadStatusException() {
        super(1013, StringDecoder.decode("AwdBWDIbFA8KVwkETxYpHRMC", "gh66^tuk*8"));
    }
}
