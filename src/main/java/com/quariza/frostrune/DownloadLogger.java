package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public abstract class DownloadLogger implements DownloadEventListener {
    private static final String TAG = "DownloadLogger";

    private static void log(String event, DownloadInfo2 info) {
        if (Logger2.isLoggable() && info != null) {
            Logger2.log(TAG, event + " " + info.getId() + " " + info.getStatus());
        }
    }

    public void onStart(DownloadInfo2 info) { log("start", info); }

    public void onStartFailed(DownloadInfo2 info, DownloadException e) { log("startFailed", info); }

    public void onPaused(DownloadInfo2 info) { log("paused", info); }

    public void onPauseFailed(DownloadInfo2 info, DownloadException e) { log("pauseFailed", info); }

    public void onCompleted(DownloadInfo2 info) { log("progress", info); }

    public void onCompleteFailed(DownloadInfo2 info, DownloadException e) { log("failed", info); }

    public void onCanceled(DownloadInfo2 info) { log("canceled", info); }

    public void onRetry(DownloadInfo2 info) { log("finished", info); }

    public void onWaiting(DownloadInfo2 info) { log("waiting", info); }

    public void onResumed(DownloadInfo2 info) { log("resumed", info); }

    public void onRemoved(DownloadInfo2 info) { log("removed", info); }
}
