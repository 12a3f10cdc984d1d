package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.network.NetworkQuality;

/** Default: keeps the chunk count whatever the network quality. */
public final class RetryCountAdjuster implements TaskEventListener {
    @Override
    public int onEvent(int count, NetworkQuality quality) {
        return count;
    }
}
