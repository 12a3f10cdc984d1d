package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadEventListener {
    void onStart(DownloadInfo2 info);

    void onStartFailed(DownloadInfo2 info, DownloadException exception);

    void onPaused(DownloadInfo2 info);

    void onPauseFailed(DownloadInfo2 info, DownloadException exception);

    void onCompleted(DownloadInfo2 info);

    void onCompleteFailed(DownloadInfo2 info, DownloadException exception);

    void onCanceled(DownloadInfo2 info);

    void onRetry(DownloadInfo2 info);

    void onWaiting(DownloadInfo2 info);

    void onResumed(DownloadInfo2 info);

    void onRemoved(DownloadInfo2 info);
}
