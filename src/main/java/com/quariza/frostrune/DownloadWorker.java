package com.quariza.frostrune;

import android.os.SystemClock;

import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.error.d;
import com.sdk.android.socialbase.downloader.error.g;
import com.sdk.android.socialbase.downloader.info.b;
import com.sdk.android.socialbase.downloader.info.c;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

public class DownloadWorker {

    private final c task;
    private DownloadTaskStore dispatcher;
    private DownloadCallbackStoreHolder errorCallback;
    private SqliteDownloadInfoStore listenerStore;
    private final StreamProvider streamSource;
    private final b taskInfo;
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

    public DownloadWorker(c downloadTask,
                          StreamProvider streamProvider,
                          b taskInfo,
                          SpeedLimiter speedLimiter) {
        this.task = downloadTask;
        this.dispatcher = DownloadCenter.getEventListener();
        DownloadTaskStore dispatcher = this.dispatcher;
        if (dispatcher instanceof DownloadTaskManager2) {
            DownloadTaskManager2 manager = (DownloadTaskManager2) dispatcher;
            this.errorCallback = manager.notifier;
            this.listenerStore = manager.taskCache;
        }
        this.streamSource = streamProvider;
        this.taskInfo = taskInfo;
        this.speedLimiter = speedLimiter;
        this.bufferSize = DownloadCenter.getBufferSize();
        this.currentOffset = taskInfo.ކ();
        this.initialBytes = this.currentOffset;
        Logger2.log(logTag, StringDecoder2.decode("", "") + taskInfo.ؠ()
                + StringDecoder2.decode("", "") + (taskInfo.ބ != null));
        this.rangeEnd = taskInfo.ؠ() ? taskInfo.ށ : taskInfo.ؠ(false);
        this.rangeStart = taskInfo.ހ;
    }

    private void notifyProgress(DownloadTaskStore taskStore) {
        if (taskStore == null) return;
        boolean useService = taskStore instanceof SqliteDownloadInfoStore;
        DownloadService2 service = null;
        if (useService) {
            service = DispatcherRegistry.getService(DownloadUtils2.canDownloadInCurrentProcess());
            if (service == null) return;
        }

        b info = taskInfo.ؠ() ? taskInfo.ހ() : taskInfo;
        if (info != null) {
            info.֏(currentOffset);
            if (useService && service != null) {
                service.updateProgress(info.֏, info.ނ, info.֏(), currentOffset);
            } else {
                taskStore.updateProgress(info.֏, info.ނ, info.֏(), currentOffset);
            }
            if (!info.ނ()) return;

            boolean actualStalled = false;
            if (info.ރ()) {
                long downloaded = info.ބ();
                if (downloaded > currentOffset) {
                    if (useService && service != null) {
                        service.updateProgress(info.֏, info.֏(), downloaded);
                    } else {
                        taskStore.updateProgress(info.֏, info.֏(), downloaded);
                    }
                    actualStalled = true;
                }
            }

            if (!actualStalled) {
                if (useService && service != null) {
                    service.updateProgress(info.֏, info.֏(), currentOffset);
                } else {
                    taskStore.updateProgress(info.֏, info.֏(), currentOffset);
                }
            }
        } else {
            if (!taskInfo.ؠ()) return;
            if (useService && service != null) {
                service.updateProgress(taskInfo.֏, taskInfo.ނ, currentOffset);
            } else {
                taskStore.updateProgress(taskInfo.֏, taskInfo.ނ, currentOffset);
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
                        streamSource.finish();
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
            // ignore sync failure
        }
        if (synced) {
            boolean chunked = task.ޟ > 1;
            DownloadService2 remoteService = DispatcherRegistry.getService(
                    DownloadUtils2.canDownloadInCurrentProcess());
            if (chunked) {
                notifyProgress(listenerStore);
                if (remoteService != null) {
                    remoteService.isTaskPersisted(task);
                } else {
                    listenerStore.saveProgress(task.ؠ(), task.އ());
                }
            } else if (remoteService != null) {
                remoteService.isTaskPersisted(task);
            } else {
                listenerStore.saveProgress(taskInfo.֏, currentOffset);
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
                throw new g(1004,
                        StringDecoder2.decode("", ""));
            }
            long originalStart = taskInfo.ؠ;

            InputStream stream = null;
            try {
                fileWriter = DownloadUtils2.openWriter(task.ށ(), DownloadUtils2.toFile(task.ؠ));
                fileWriter.randomAccessFile.seek(currentOffset);
                stream = streamSource.openStream();
                if (stream == null) {
                    throw new a(1042, new IOException(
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

                    boolean throttled = speedLimiter.limit(windowEnd);
                    notifyProgress(errorCallback);

                    long elapsed = SystemClock.uptimeMillis();
                    long byteDelta = currentOffset - lastSavedBytes;
                    long msDelta = elapsed - lastSavedTime;
                    if (throttled || DownloadUtils2.shouldSave(byteDelta, msDelta)) {
                        flushAndSync();
                        lastSavedBytes = currentOffset;
                        lastSavedTime = elapsed;
                    }
                    if (isInterrupted()) return;
                    if (!task.ދ()) {
                        throw new d();
                    }
                    if (!task.ޚ
                            && rangeEnd >= 0
                            && rangeEnd <= currentOffset - initialBytes) {
                        break;
                    }
                }
            } catch (a e) {
                throw e;
            } catch (Throwable t) {
                if (isInterrupted()) return;
                DownloadUtils2.logError(t, StringDecoder2.decode(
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

            if (!task.ޚ) {
                long endVal = currentOffset - initialBytes;
                if (endVal < 0 || rangeEnd < 0 || rangeEnd == endVal) {
                    return;
                }
                throw new a(1051, String.format(StringDecoder2.decode(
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
