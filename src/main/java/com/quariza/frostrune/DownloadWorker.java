package com.quariza.frostrune;

import android.os.SystemClock;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.error.DownloadStatusException;
import com.sdk.android.socialbase.downloader.error.NonRetryableException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

public class DownloadWorker {

    private final DownloadInfo2 task;
    private DownloadTaskStore dispatcher;
    private DownloadTaskCacheImpl errorCallback;
    private SqliteDownloadInfoStore listenerStore;
    private final StreamProvider streamSource;
    private final DownloadInfo taskInfo;
    private final SpeedLimiter speedLimiter;
    private SafeFileWriter fileWriter;
    private int bufferSize;
    public long currentOffset;
    public long initialBytes;
    private volatile boolean paused;
    private volatile boolean canceled;
    public volatile long rangeStart;
    public volatile long rangeEnd;
    private volatile long lastSavedBytes = 0;
    private volatile long lastSavedTime = 0;
    private static String logTag = "\u017e";

    public DownloadWorker(DownloadInfo2 downloadTask,
                          StreamProvider streamProvider,
                          DownloadInfo taskInfo,
                          SpeedLimiter speedLimiter) {
        this.task = downloadTask;
        this.dispatcher = DownloadCenter.getEventListener();
        DownloadTaskStore dispatcher = this.dispatcher;
        if (dispatcher instanceof DownloadTaskManager2) {
            DownloadTaskManager2 manager = (DownloadTaskManager2) dispatcher;
            this.errorCallback = manager.taskCache;
            this.listenerStore = manager.infoStore;
        }
        this.streamSource = streamProvider;
        this.taskInfo = taskInfo;
        this.speedLimiter = speedLimiter;
        this.bufferSize = DownloadCenter.getBufferSize();
        this.currentOffset = taskInfo.getProgress();
        this.initialBytes = this.currentOffset;
        Logger2.log(logTag, StringDecoder2.decode("", "") + taskInfo.isRoot()
                + StringDecoder2.decode("", "") + (taskInfo.parent != null));
        this.rangeEnd = taskInfo.isRoot() ? taskInfo.length : taskInfo.calculateRemainingBytes(false);
        this.rangeStart = taskInfo.endOffset;
    }

    private void notifyProgress(DownloadTaskStore taskStore) {
        if (taskStore == null) return;
        boolean useService = taskStore instanceof SqliteDownloadInfoStore;
        DownloadEngine service = null;
        if (useService) {
            service = DispatcherRegistry.getEngine(DownloadUtils2.canDownloadInCurrentProcess());
            if (service == null) return;
        }

        DownloadInfo info = taskInfo.isRoot() ? taskInfo.getFirstChild() : taskInfo;
        if (info != null) {
            info.setDownloadedBytes(currentOffset);
            if (useService && service != null) {
                service.updateChunk(info.id, info.segmentCount, info.getChunkIndex(), currentOffset);
            } else {
                taskStore.updateChunk(info.id, info.segmentCount, info.getChunkIndex(), currentOffset);
            }
            if (!info.isReadyToDownload()) return;

            boolean actualStalled = false;
            if (info.isStalled()) {
                long downloaded = info.getNextSiblingProgress();
                if (downloaded > currentOffset) {
                    if (useService && service != null) {
                        service.updateSpeed(info.id, info.getChunkIndex(), downloaded);
                    } else {
                        taskStore.updateSpeed(info.id, info.getChunkIndex(), downloaded);
                    }
                    actualStalled = true;
                }
            }

            if (!actualStalled) {
                if (useService && service != null) {
                    service.updateSpeed(info.id, info.getChunkIndex(), currentOffset);
                } else {
                    taskStore.updateSpeed(info.id, info.getChunkIndex(), currentOffset);
                }
            }
        } else {
            if (!taskInfo.isRoot()) return;
            if (useService && service != null) {
                service.updateSpeed(taskInfo.id, taskInfo.segmentCount, currentOffset);
            } else {
                taskStore.updateSpeed(taskInfo.id, taskInfo.segmentCount, currentOffset);
            }
        }
    }

    private boolean isInterrupted() {
        return paused || canceled;
    }

    private void dispatchCompletion() {
        if (streamSource == null) return;
        ExecutorService executor = DownloadCenter.getTaskExecutor();
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        streamSource.cancel();
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            });
        }
    }

    private synchronized void flushAndSync() {
        boolean synced = false;
        try {
            SafeFileWriter writer = fileWriter;
            if (writer.outputStream != null) {
                writer.outputStream.flush();
            }
            if (writer.fileDescriptor != null) {
                writer.fileDescriptor.sync();
            }
            synced = true;
        } catch (IOException e) {
            // report sync failure to the caller
            throw sneakyThrow(e);
        }
        if (synced) {
            boolean chunked = task.chunkCount > 1;
            DownloadEngine remoteService = DispatcherRegistry.getEngine(
                    DownloadUtils2.canDownloadInCurrentProcess());
            if (chunked) {
                notifyProgress(listenerStore);
                if (remoteService != null) {
                    remoteService.isTaskPersisted(task);
                } else if (listenerStore != null) {
                    listenerStore.getCachedTask(task.getId(), task.getCurBytes());
                }
            } else if (remoteService != null) {
                remoteService.isTaskPersisted(task);
            } else if (listenerStore != null) {
                listenerStore.getCachedTask(taskInfo.id, currentOffset);
            }
        }
    }

    public final void pause() {
        if (paused) return;
        paused = true;
        dispatchCompletion();
    }

    public final synchronized void setRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public final void cancel() {
        if (canceled) return;
        canceled = true;
        dispatchCompletion();
    }

    public final void download() {
        try {
            if (isInterrupted() || taskInfo == null) return;

            long serverLength = DownloadUtils2.getContentLength(streamSource);
            if (serverLength == 0) {
                throw new NonRetryableException(1004,
                        StringDecoder2.decode("", ""));
            }
            long originalStart = taskInfo.startOffset;

            InputStream stream = null;
            try {
                fileWriter = DownloadUtils2.createFileWriter(task.getTempPath(), DownloadUtils2.formatValue(task.name));
                fileWriter.randomAccessFile.seek(currentOffset);
                stream = streamSource.getStream();
                if (stream == null) {
                    throw new DownloadException(1042, new IOException(
                            StringDecoder2.decode("", "")));
                }

                byte[] buf = new byte[bufferSize];
                while (true) {
                    if (isInterrupted()) return;
                    int bytesRead = stream.read(buf);
                    if (bytesRead == -1) break;

                    int windowEnd = (rangeEnd > currentOffset - initialBytes
                            && rangeEnd < currentOffset - initialBytes + bytesRead)
                            ? (int) (rangeEnd - (currentOffset - initialBytes))
                            : bytesRead;

                    fileWriter.outputStream.write(buf, 0, windowEnd);

                    currentOffset += windowEnd;

                    boolean throttled = speedLimiter.checkProgress(windowEnd);
                    notifyProgress(errorCallback);

                    long elapsed = SystemClock.uptimeMillis();
                    long byteDelta = currentOffset - lastSavedBytes;
                    long msDelta = elapsed - lastSavedTime;
                    if (throttled || DownloadUtils2.isLargeDownload(byteDelta, msDelta)) {
                        flushAndSync();
                        lastSavedBytes = currentOffset;
                        lastSavedTime = elapsed;
                    }
                    if (isInterrupted()) return;
                    if (!task.canDownload()) {
                        throw new DownloadStatusException();
                    }
                    if (!task.isChunkedTransfer
                            && rangeEnd >= 0
                            && rangeEnd <= currentOffset - initialBytes) {
                        break;
                    }
                }
            } catch (DownloadException e) {
                throw e;
            } catch (Throwable t) {
                if (isInterrupted()) return;
                DownloadUtils2.throwDownloadException(t, StringDecoder2.decode(
                        "", ""));
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    notifyProgress(errorCallback);
                    if (fileWriter != null) {
                        flushAndSync();
                    }
                } finally {
                    if (fileWriter != null) {
                        try {
                            fileWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (!task.isChunkedTransfer) {
                long endVal = currentOffset - initialBytes;
                if (endVal < 0 || rangeEnd < 0 || rangeEnd == endVal) {
                    return;
                }
                throw new DownloadException(1051, String.format(StringDecoder2.decode(
                        "",
                        ""), endVal, serverLength, rangeEnd, originalStart, rangeStart, currentOffset, initialBytes));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
