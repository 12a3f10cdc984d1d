package com.sdk.android.socialbase.downloader.constants;

public enum RunStatus {
    NONE, PAUSE, CANCELED, COMPLETED, ERROR, FILE_EXISTS, RESET_RETRY, STOPPED, WAITING_RETRY
}
