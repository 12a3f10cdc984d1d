package com.sdk.android.socialbase.downloader.network;

public enum NetworkQuality {
    FAST, NORMAL, SLOW, OUT_OF_RANGE, UNKNOWN
}
