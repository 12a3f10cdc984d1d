package com.sdk.android.socialbase.downloader.constants;

/** Start and end of the task store's start-up database load. */
public enum SyncEvent {
    START, DONE
}
