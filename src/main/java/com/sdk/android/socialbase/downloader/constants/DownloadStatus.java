package com.sdk.android.socialbase.downloader.constants;

public enum DownloadStatus {
    NONE, DELAY_WAITING, DELAY_DOWNLOADING
}
