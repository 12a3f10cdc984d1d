package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.os.Process;

import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.error.h;
import com.sdk.android.socialbase.downloader.info.b;
import com.sdk.android.socialbase.downloader.info.c;
import com.sdk.android.socialbase.downloader.info.e;

import java.io.IOException;
import java.util.List;

public class DownloadTask implements Runnable {

    private static final String TAG = "ƈ";
    public DownloadWorker worker;
    private volatile boolean cancelled;
    private volatile boolean paused;
    private boolean useCache = false;

    private b task;
    private b currentTask;

    private final DownloadTaskHolder downloadInfo;
    private c config;
    private final SpeedLimiter listener;
    private StreamProvider response;
    private DownloadTaskStore notifier;

    public DownloadTask(b task, DownloadTaskHolder downloadInfo, SpeedLimiter listener) {
        this.task = task;
        this.downloadInfo = downloadInfo;
        if (downloadInfo != null) {
            this.config = downloadInfo.info;
        }
        this.listener = listener;
        this.notifier = DownloadCenter.getEventListener();
        this.task.֏(this);
    }

    public DownloadTask(b info, DownloadTaskHolder data, StreamProvider cached, SpeedLimiter strategy) {
        this(info, data, strategy);
        this.response = cached;
    }

    private boolean processTask(b current) {
        while (true) {
            // A first child chunk of the same segment is downloaded in place of the current chunk
            b workerTask = null;
            if (current.ؠ() && current.ށ()) {
                b first = current.ހ();
                if (first != null && first.ނ == current.ނ) {
                    workerTask = first;
                }
            }
            boolean stalled = (workerTask != null && workerTask.ރ());
            if (stalled) return true;

            long rangeStart = current.ކ();
            long rangeEnd = current.ހ;
            long demandStart = current.ކ();
            if (workerTask != null) {
                rangeStart = workerTask.ކ();
                demandStart = workerTask.ކ();
                rangeEnd = workerTask.ހ;
            }
            long progress = 0L;
            // Set once the worker has been created and its download started
            boolean hasChild = false;
            try {
                if (isStopped()) return false;
                String url = config.ޅ();
                useCache = (response != null);
                current.ކ = useCache;
                try {
                    if (!useCache) {
                        List<e> chunks = DownloadUtils2.buildChunkList(config.ކ, config.ޕ, rangeStart, rangeEnd);
                        response = DownloadCenter.createFetcher(config.ޓ, url, chunks);
                    }
                } catch (a e) {
                    throw e;
                } catch (Throwable t) {
                    DownloadUtils2.logError(t, StringDecoder.decode("", ""));
                } finally {
                    if (response != null && listener != null) {
                        try {
                            int code = response.getStatusCode();
                            if (code < 200 || code >= 300) {
                                listener.onBadResponse(response);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }

                if (isStopped()) return false;

                if (response == null) {
                    throw new a(1022, new IOException(StringDecoder.decode("", "")));
                }

                if (!useCache) {
                    try {
                        int responseCode = response.getStatusCode();
                        if (!DownloadUtils2.isSuccessOrPartial(responseCode)) {
                            String msg = String.format(StringDecoder.decode("", ""), String.valueOf(responseCode));
                            throw new a(1002, msg);
                        }
                    } catch (a e) {
                        throw e;
                    } catch (Throwable t) {
                        DownloadUtils2.logError(t, StringDecoder.decode("", ""));
                    }
                }
                worker = new DownloadWorker(config, response, current, listener);
                if (workerTask != null) {
                    long lastBytes = workerTask.ؠ(false);
                    if (rangeEnd != 0L && rangeEnd >= rangeStart) {
                        lastBytes = (rangeEnd - rangeStart) + 1L;
                    }
                    long chunkStart = workerTask.ކ();
                    long chunkEnd = workerTask.ހ;
                    worker.downloadedBytes = chunkStart;
                    worker.startOffset = chunkStart;
                    worker.endOffset = chunkEnd;
                    worker.totalLength = lastBytes;
                }

                hasChild = true;
                worker.download();
                return true;
            } catch (a e) {
                if (DownloadUtils2.isRangeNotSatisfiable(e)) {
                    listener.onFailure(e, false);
                    return false;
                }
                if (listener.canRetry(e)) {
                    if (DownloadUtils2.isRetryable(e)) {
                        listener.onFailure(e, true);
                        return false;
                    }

                    if (hasChild) {
                        if (worker == null) {
                            listener.onFatal(e);
                            return false;
                        }
                        progress = worker.downloadedBytes - demandStart;
                        b targetInfo = current.ؠ() ? current.ހ() : current;
                        if (targetInfo != null) {
                            if (targetInfo.ނ()) {
                                notifier.updateTaskProgress(targetInfo.֏, targetInfo.֏(), demandStart);
                            }
                            targetInfo.֏(demandStart);
                            notifier.updateSegmentProgress(targetInfo.֏, targetInfo.ނ, targetInfo.֏(), demandStart);
                        } else if (current.ؠ()) {
                            notifier.updateChunkProgress(current.֏, current.ނ, demandStart);
                        }
                    }

                    if (listener.onRetry(e, progress) == h.֏) {
                        return false;
                    }
                    current.ކ = false;
                    releaseResponse();
                    continue;
                }
                listener.onFatal(e);
                return false;
            } catch (Throwable t) {
                try {
                    DownloadUtils2.logError(t, StringDecoder.decode("", ""));
                    return false;
                } catch (a e) {
                    listener.onFatal(e);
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
                currentTask.֏(this);
                if (!processTask(currentTask)) {
                    currentTask.֏(false);
                    break;
                }

                currentTask.֏(false);

                if (isStopped()) break;

                currentTask = listener.nextTask(currentTask.ނ);
                if (isStopped() || currentTask == null) break;

                try {
                    Thread.sleep(50L);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } while (true);
        } finally {
            if (currentTask != null) {
                currentTask.֏(false);
            }
            releaseResponse();
            listener.release(this);
        }
    }

    public final void cancel() {
        cancelled = true;
        DownloadWorker w = worker;
        if (w != null) w.stop();
    }

    public final void pause() {
        paused = true;
        DownloadWorker w = worker;
        if (w != null) w.cancel();
    }
}
