package com.sdk.android.socialbase.downloader.constants;

public enum FileCheckResult {
    VALID, FILE_MISSING, CHECKSUM_EMPTY, CHECKSUM_MISMATCH
}
