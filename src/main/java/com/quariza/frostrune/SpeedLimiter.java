package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.error.RetryCheckResult;
import com.sdk.android.socialbase.downloader.info.DownloadInfo;

public interface SpeedLimiter {
    RetryCheckResult handleRetry(DownloadException e, long rollbackBytes);

    DownloadInfo takeSegment(int hostIndex);

    void onSegmentFinished(ChunkRunnable task);

    void onResponseHeader(StreamBase connection);

    void onError(DownloadException e, boolean retry);

    boolean checkProgress(long bytes);

    boolean canRetry(DownloadException e);

    void onFailed(DownloadException e);
}
