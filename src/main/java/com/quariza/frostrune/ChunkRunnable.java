package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.os.Process;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.error.RetryCheckResult;
import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.info.ChunkInfo;

import java.io.IOException;
import java.util.List;

public class ChunkRunnable implements Runnable {

    private static final String TAG = "ƈ";
    public DownloadWorker worker;
    private volatile boolean cancelled;
    private volatile boolean paused;
    private boolean useCache = false;

    private DownloadInfo task;
    private DownloadInfo currentTask;

    private final DownloadTaskHolder downloadInfo;
    private DownloadInfo2 config;
    private final SpeedLimiter listener;
    private StreamProvider response;
    private DownloadTaskStore notifier;

    public ChunkRunnable(DownloadInfo task, DownloadTaskHolder downloadInfo, SpeedLimiter listener) {
        this.task = task;
        this.downloadInfo = downloadInfo;
        if (downloadInfo != null) {
            this.config = downloadInfo.downloadInfo;
        }
        this.listener = listener;
        this.notifier = DownloadCenter.getEventListener();
        this.task.attachTask(this);
    }

    public ChunkRunnable(DownloadInfo info, DownloadTaskHolder data, StreamProvider cached, SpeedLimiter strategy) {
        this(info, data, strategy);
        this.response = cached;
    }

    private boolean processTask(DownloadInfo current) {
        while (true) {
            // A first child chunk of the same segment is downloaded in place of the current chunk
            DownloadInfo workerTask = null;
            if (current.isRoot() && current.hasChildren()) {
                DownloadInfo first = current.getFirstChild();
                if (first != null && first.segmentCount == current.segmentCount) {
                    workerTask = first;
                }
            }
            boolean stalled = (workerTask != null && workerTask.isStalled());
            if (stalled) return true;

            long rangeStart = current.getProgress();
            long rangeEnd = current.endOffset;
            long demandStart = current.getProgress();
            if (workerTask != null) {
                rangeStart = workerTask.getProgress();
                demandStart = workerTask.getProgress();
                rangeEnd = workerTask.endOffset;
            }
            long progress = 0L;
            // Set once the worker has been created and its download started
            boolean hasChild = false;
            try {
                if (isStopped()) return false;
                String url = config.getConnectUrl();
                useCache = (response != null);
                current.paused = useCache;
                try {
                    if (!useCache) {
                        List<ChunkInfo> chunks = DownloadUtils2.buildHeaders(config.extraHeaders, config.resourceTag, rangeStart, rangeEnd);
                        response = DownloadCenter.openStream(config.connectionMode, url, chunks);
                    }
                } catch (DownloadException e) {
                    throw e;
                } catch (Throwable t) {
                    DownloadUtils2.throwDownloadException(t, StringDecoder.decode("", ""));
                } finally {
                    if (response != null && listener != null) {
                        try {
                            int code = response.getStatusCode();
                            if (code < 200 || code >= 300) {
                                listener.onResponseHeader(response);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }

                if (isStopped()) return false;

                if (response == null) {
                    throw new DownloadException(1022, new IOException(StringDecoder.decode("", "")));
                }

                if (!useCache) {
                    try {
                        int responseCode = response.getStatusCode();
                        if (!DownloadUtils2.isSuccessOrPartial(responseCode)) {
                            String msg = String.format(StringDecoder.decode("", ""), String.valueOf(responseCode));
                            throw new DownloadException(1002, msg);
                        }
                    } catch (DownloadException e) {
                        throw e;
                    } catch (Throwable t) {
                        DownloadUtils2.throwDownloadException(t, StringDecoder.decode("", ""));
                    }
                }
                worker = new DownloadWorker(config, response, current, listener);
                if (workerTask != null) {
                    long lastBytes = workerTask.calculateRemainingBytes(false);
                    if (rangeEnd != 0L && rangeEnd >= rangeStart) {
                        lastBytes = (rangeEnd - rangeStart) + 1L;
                    }
                    long chunkStart = workerTask.getProgress();
                    long chunkEnd = workerTask.endOffset;
                    worker.currentOffset = chunkStart;
                    worker.initialBytes = chunkStart;
                    worker.rangeStart = chunkEnd;
                    worker.rangeEnd = lastBytes;
                }

                hasChild = true;
                worker.download();
                return true;
            } catch (DownloadException e) {
                if (DownloadUtils2.isRangeNotSatisfiable(e)) {
                    listener.onError(e, false);
                    return false;
                }
                if (listener.canRetry(e)) {
                    if (DownloadUtils2.isSpecialError(e)) {
                        listener.onError(e, true);
                        return false;
                    }

                    if (hasChild) {
                        if (worker == null) {
                            listener.onFailed(e);
                            return false;
                        }
                        progress = worker.currentOffset - demandStart;
                        DownloadInfo targetInfo = current.isRoot() ? current.getFirstChild() : current;
                        if (targetInfo != null) {
                            if (targetInfo.isReadyToDownload()) {
                                notifier.updateSpeed(targetInfo.id, targetInfo.getChunkIndex(), demandStart);
                            }
                            targetInfo.setDownloadedBytes(demandStart);
                            notifier.updateChunk(targetInfo.id, targetInfo.segmentCount, targetInfo.getChunkIndex(), demandStart);
                        } else if (current.isRoot()) {
                            notifier.updateSpeed(current.id, current.segmentCount, demandStart);
                        }
                    }

                    if (listener.handleRetry(e, progress) == RetryCheckResult.STOP) {
                        return false;
                    }
                    current.paused = false;
                    releaseResponse();
                    continue;
                }
                listener.onFailed(e);
                return false;
            } catch (Throwable t) {
                try {
                    DownloadUtils2.throwDownloadException(t, StringDecoder.decode("", ""));
                    return false;
                } catch (DownloadException e) {
                    listener.onFailed(e);
                    return false;
                }
            } finally {
                releaseResponse();
            }
        }
    }

    private void releaseResponse() {
        if (response != null) {
            response.close();
            response = null;
        }
    }

    private boolean isStopped() {
        return cancelled || paused;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        currentTask = task;
        try {
            do {
                currentTask.attachTask(this);
                if (!processTask(currentTask)) {
                    currentTask.setStopped(false);
                    break;
                }

                currentTask.setStopped(false);

                if (isStopped()) break;

                currentTask = listener.takeSegment(currentTask.segmentCount);
                if (isStopped() || currentTask == null) break;

                try {
                    Thread.sleep(50L);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } while (true);
        } finally {
            if (currentTask != null) {
                currentTask.setStopped(false);
            }
            releaseResponse();
            listener.onSegmentFinished(this);
        }
    }

    public final void cancel() {
        cancelled = true;
        DownloadWorker w = worker;
        if (w != null) w.cancel();
    }

    public final void pause() {
        paused = true;
        DownloadWorker w = worker;
        if (w != null) w.cancel();
    }
}
