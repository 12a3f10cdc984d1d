package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public abstract class DownloadTask2 {
    public final int notificationId;
    public String title;
    public int status;
    public long startTime;
    public long totalBytes;
    public long downloadedBytes;

    public DownloadTask2(int notificationId, String title) {
        this.notificationId = notificationId;
        this.title = title;
    }

    public void updateFromInfo(DownloadInfo2 info) {
        if (info == null) return;
        status = info.getStatus();
        totalBytes = info.totalBytes;
        downloadedBytes = info.getCurBytes();
    }

    public void update(int status, DownloadException e, boolean isSmall) {
        this.status = status;
        showNotification(e, isSmall);
    }

    public void complete(long downloaded, long total) {
        downloadedBytes = downloaded;
        totalBytes = total;
        status = 4;
        showNotification(null, false);
    }

    public abstract void showNotification(DownloadException e, boolean isSmall);
}
