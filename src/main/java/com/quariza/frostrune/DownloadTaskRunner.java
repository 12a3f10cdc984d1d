package com.quariza.frostrune;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public final class DownloadTaskRunner {
    public static final String TAG = "DownloadTaskRunner";
    public final DownloadInfo2 downloadInfo;
    public final DownloadTaskStore downloadCache;
    private final DownloadTaskHolder holder;
    private final Handler handler;
    private long lastProgressTime;

    public DownloadTaskRunner(DownloadTaskHolder holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
        this.downloadInfo = holder != null ? holder.downloadInfo : null;
        this.downloadCache = DownloadCenter.getEventListener();
    }

    /** Marks the task as queued (status 1) before it runs. */
    public void prepare() {
        downloadInfo.setStatus(1);
        downloadCache.getTaskCopy(downloadInfo.getId());
    }

    public void notifyStatus(final int status, final DownloadException e, boolean save) {
        downloadInfo.setStatus(status);
        if (save) {
            downloadCache.updateTaskInfo(downloadInfo);
        }
        final DownloadListener3 listener = holder != null ? holder.progressInfo : null;
        Runnable event = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(downloadInfo, e, status);
                }
                DownloadFacade.dispatch(holder, downloadInfo, status, e);
            }
        };
        if (handler != null) {
            handler.post(event);
        } else {
            event.run();
        }
    }

    public void notifyError(DownloadException e) {
        downloadInfo.errorMessage = e != null ? e.message : null;
        downloadCache.getTaskInfo2(downloadInfo.getId(), downloadInfo.getCurBytes());
        notifyStatus(-1, e, true);
    }

    public void notifyCanceled() {
        notifyStatus(-4, null, true);
    }

    public void notifyPaused() {
        downloadCache.findTaskByTimestamp(downloadInfo.getId(), downloadInfo.getCurBytes());
        notifyStatus(-2, null, true);
    }

    public void notifyRetry(DownloadException e, boolean delayed) {
        downloadCache.getTaskLegacy(downloadInfo.getId());
        notifyStatus(delayed ? 7 : 5, e, true);
    }

    public void onConnected(long totalBytes, String etag, String name) {
        downloadInfo.totalBytes = totalBytes;
        downloadInfo.setResourceTag(etag);
        if (TextUtils.isEmpty(downloadInfo.name) && !TextUtils.isEmpty(name)) {
            downloadInfo.name = name;
        }
        downloadCache.findTaskByKey(downloadInfo.getId(), totalBytes, etag, name);
        notifyStatus(3, null, true);
    }

    /** Counts the bytes written; at most every 500 ms reports progress and returns true (time to sync the file). */
    public boolean onProgress(long bytes) {
        downloadInfo.increaseCurBytes(bytes);
        long now = SystemClock.uptimeMillis();
        if (now - lastProgressTime < 500L) {
            return false;
        }
        lastProgressTime = now;
        downloadCache.getCachedTask(downloadInfo.getId(), downloadInfo.getCurBytes());
        notifyStatus(4, null, false);
        return true;
    }
}
