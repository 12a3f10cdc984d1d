package com.sdk.android.socialbase.downloader.error;

public enum RetryCheckResult {
    STOP, CONTINUE
}
