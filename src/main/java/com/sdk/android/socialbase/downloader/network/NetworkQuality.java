package com.sdk.android.socialbase.downloader.network;

public enum NetworkQuality {
    POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
}
