package com.sdk.android.socialbase.downloader.constants;

public enum IncompleteRetryState {
    NONE, INVALID, RETRYING
}
