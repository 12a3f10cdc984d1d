package com.sdk.android.socialbase.downloader.constants;

/** State of a delayed retry. */
public enum DownloadStatus {
    NONE, DELAY_WAITING, DELAY_DOWNLOADING
}
