package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.network.NetworkQuality;

public final class RetryCountAdjuster implements TaskEventListener {
    @Override
    public int onEvent(int count, NetworkQuality quality) {
        return count;
    }
}
