package com.sdk.android.socialbase.downloader.constants;

public enum SyncEvent {
    START, DONE
}
