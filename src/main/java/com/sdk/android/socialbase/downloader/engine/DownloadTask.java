package com.sdk.android.socialbase.downloader.engine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quariza.frostrune.StreamProvider;
import com.quariza.frostrune.DownloadHandler;
import com.quariza.frostrune.ReadyCheck;
import com.quariza.frostrune.Logger2;
import com.quariza.frostrune.SafeFileWriter;
import com.quariza.frostrune.StatsReporter;
import com.quariza.frostrune.DownloadWorker;
import com.quariza.frostrune.ChunkRunnable;
import com.quariza.frostrune.NetworkSpeedMonitor;
import com.quariza.frostrune.TaskEventListener;
import com.quariza.frostrune.CacheSizes;
import com.quariza.frostrune.DownloadTaskHolder;
import com.quariza.frostrune.DownloadUtils2;
import com.quariza.frostrune.DownloadTaskStore;
import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.TrafficMonitor;
import com.quariza.frostrune.SpeedCalculator;
import com.quariza.frostrune.Combiner;
import com.quariza.frostrune.IndexResolver;
import com.quariza.frostrune.StreamBase;
import com.quariza.frostrune.StringTable;
import com.quariza.frostrune.SpeedLimiter;
import com.quariza.frostrune.DownloadTaskRunner;
import com.quariza.frostrune.StringDecoder;
import com.sdk.android.socialbase.downloader.constants.DownloadStatus;
import com.sdk.android.socialbase.downloader.constants.FileCheckResult;
import com.sdk.android.socialbase.downloader.constants.IncompleteRetryState;
import com.sdk.android.socialbase.downloader.constants.RunStatus;
import com.sdk.android.socialbase.downloader.error.AlreadyDownloadedException;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.error.DownloadStatusException;
import com.sdk.android.socialbase.downloader.error.NonRetryableException;
import com.sdk.android.socialbase.downloader.error.ResponseRangeException;
import com.sdk.android.socialbase.downloader.error.RetryCheckResult;
import com.sdk.android.socialbase.downloader.error.SizeMismatchException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.network.NetworkQuality;
import com.sdk.android.socialbase.downloader.impls.DownloadHandleService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLHandshakeException;

public class DownloadTask implements SpeedLimiter, Runnable {

    private static final String TAG = "c";
    public DownloadWorker downloadWorker;
    private boolean singleSegment;
    private boolean rangeSupported;
    private boolean isSuccess;
    private boolean isPartial;
    private boolean lengthKnown;
    private volatile DownloadException lastException;
    private StreamProvider streamSource;
    private StreamBase responseStream;
    private String resultMessage;
    private volatile boolean fileDeleted = false;
    public final ArrayList<ChunkRunnable> workers = new ArrayList<>();
    public volatile RunStatus status = RunStatus.NONE;
    private volatile int retryCount = 5;
    private boolean needRetry = false;
    private boolean rangeFallback = false;
    public final DownloadTaskHolder holder;
    public DownloadInfo2 info;
    private IndexResolver indexResolver;
    private Combiner combiner;
    private AtomicInteger retryLeft;
    private final DownloadTaskStore taskStore;
    private final IndexResolver defaultResolver;
    private final TaskEventListener eventListener;
    public final DownloadTaskRunner runner;
    private AlarmManager alarmManager;
    public final AtomicBoolean active;

    public DownloadTask(DownloadTaskHolder u, Handler handler) {
        holder = u;
        if (u != null) {
            info = u.downloadInfo;
            indexResolver = u.fileInfo;
            combiner = u.listener != null ? u.listener : DownloadCenter.getStatsReporter();
        }
        DownloadInfo2 current = info;
        if (current != null) {
            retryLeft = new AtomicInteger(current.retryCount - info.retriedCount);
        }
        taskStore = DownloadCenter.getEventListener();
        defaultResolver = DownloadCenter.getRequestFactory();
        eventListener = DownloadCenter.getTaskScheduler();
        runner = new DownloadTaskRunner(u, handler);
        alarmManager = DownloadCenter.getAlarmManager();
        active = new AtomicBoolean(true);
    }

    private long findMinUnfinishedOffset(List<DownloadInfo> list) {
        long l = -1L;
        if (rangeSupported && list != null && !list.isEmpty()) {
            for (DownloadInfo downloadInfo : list) {
                if (downloadInfo != null && (downloadInfo.getProgress() <= downloadInfo.endOffset
                    || downloadInfo.endOffset == 0L) && (l == -1L || l > downloadInfo.getProgress())) {
                    l = downloadInfo.getProgress();
                }
            }
        }
        return l;
    }

    private void doDownload() {
        try {
            boolean fileExists = false;
            status = RunStatus.NONE;
            info.startTime = SystemClock.uptimeMillis();
            try {
                int id = info.getId();
                if (taskStore != null) {
                    DownloadInfo2 stored = taskStore.getTaskInfo(id);
                    boolean needUpdate;
                    if (stored == null || stored.getStatus() == 0) {
                        info.reset();
                        needUpdate = true;
                    } else {
                        String savePath = info.savePath;
                        String checksum = info.checksum;
                        info.copyFrom(stored, true);
                        if (savePath.equals(stored.savePath) && DownloadUtils2.checkFileComplete(stored, false, checksum)) {
                            throw new AlreadyDownloadedException(stored.name);
                        }
                        if (DownloadCenter.lookupIndex(stored) == id) {
                            needUpdate = false;
                        } else {
                            try {
                                taskStore.hasTask(id);
                            } catch (SQLiteException sqliteException) {
                                sqliteException.printStackTrace();
                            }
                            needUpdate = true;
                        }
                    }
                    if (needUpdate) {
                        try {
                            taskStore.saveTask(info);
                        } catch (SQLiteException sqliteException) {
                            sqliteException.printStackTrace();
                        }
                    }
                }
            } catch (AlreadyDownloadedException dse) {
                resultMessage = dse.fileName;
                fileExists = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (!needRetry) {
                DownloadTaskRunner taskRunner = runner;
                if (taskRunner.downloadInfo.isRetryDelayed()) {
                    DownloadInfo2 runnerInfo = taskRunner.downloadInfo;
                    if (runnerInfo.getStatus() == 7 || runnerInfo.retryDelayStatus == DownloadStatus.DELAY_WAITING) {
                        runnerInfo.retryDelayStatus = DownloadStatus.DELAY_DOWNLOADING;
                    }
                    if (runnerInfo.incompleteRetryState == IncompleteRetryState.INVALID) {
                        runnerInfo.incompleteRetryState = IncompleteRetryState.RETRYING;
                    }
                } else {
                    taskRunner.downloadCache.pollTask(taskRunner.downloadInfo.getId());
                    DownloadInfo2 runnerInfo = taskRunner.downloadInfo;
                    if (runnerInfo.isFirstStart && !TextUtils.isEmpty(runnerInfo.getTempPath())
                        && !TextUtils.isEmpty(DownloadUtils2.formatValue(runnerInfo.name))
                        && !new File(runnerInfo.getTempPath(), DownloadUtils2.formatValue(runnerInfo.name)).exists()) {
                        taskRunner.notifyStatus(6, null, true);
                    }
                    taskRunner.notifyStatus(2, null, true);
                }
            }
            needRetry = false;
            if (checkStopped()) {
                return;
            }
            if (!TextUtils.isEmpty(resultMessage) && fileExists) {
                status = RunStatus.FILE_EXISTS;
                return;
            }
            TrafficMonitor monitor = TrafficMonitor.getInstance();
            try {
                if (monitor.refCount.getAndIncrement() == 0) {
                    if (Logger2.isLoggable()) {
                        Logger2.log(TrafficMonitor.TAG, StringDecoder.decode("", ""));
                    }
                    monitor.handler.sendEmptyMessage(1);
                    monitor.lastSampleTime = SystemClock.uptimeMillis();
                }
            } catch (Throwable th) {
            }
            while (true) {
                if (checkStopped()) {
                    return;
                }
                try {
                    try {
                        if (TextUtils.isEmpty(info.savePath)) {
                            throw new DownloadException(1028,
                                StringDecoder.decode("", ""));
                        }
                        if (TextUtils.isEmpty(info.name)) {
                            throw new DownloadException(1029,
                                StringDecoder.decode("", ""));
                        }
                        File saveDir = new File(info.savePath);
                        if (!saveDir.exists()) {
                            if (!saveDir.mkdirs()) {
                                throw new DownloadException(1030,
                                    StringDecoder.decode("",
                                        ""));
                            }
                        } else if (!saveDir.isDirectory()) {
                            throw new DownloadException(1031,
                                StringDecoder.decode("", ""));
                        }
                        resetFile();
                        if (info.requiresPermission && !DownloadUtils2.hasPermission(DownloadCenter.getAppContext(),
                            StringDecoder.decode("", ""))) {
                            throw new NonRetryableException(1019,
                                String.format(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")));
                        }
                        if (!info.canDownload()) {
                            throw new DownloadStatusException();
                        }
                        List<DownloadInfo> chunks = taskStore.getSegments(info.getId());
                        if (info != null) {
                            int chunkCount = info.chunkCount;
                            boolean multiChunk = chunkCount > 1;
                            long curBytes;
                            if (info.isResumeAvailable()) {
                                if (!multiChunk) {
                                    curBytes = info.getCurBytes();
                                } else if (chunks != null && chunkCount == chunks.size()) {
                                    curBytes = DownloadUtils2.getTotalLength(chunks);
                                } else {
                                    curBytes = 0L;
                                }
                            } else {
                                curBytes = 0L;
                            }
                            info.setCurBytes(curBytes);
                            rangeSupported = curBytes > 0L;
                            if (!rangeSupported) {
                                taskStore.deleteTask(info.getId());
                                DownloadUtils2.deleteTaskFiles(info);
                            }
                        }
                        String url = info.getConnectUrl();
                        if (checkStopped()) {
                            return;
                        }
                        long offset;
                        if (rangeSupported) {
                            if (info.chunkCount == 1) {
                                offset = info.getCurBytes();
                            } else if (chunks != null && chunks.size() > 1) {
                                offset = findMinUnfinishedOffset(chunks);
                                if (offset < 0L) {
                                    offset = 0L;
                                }
                            } else {
                                offset = 0L;
                            }
                        } else {
                            offset = 0L;
                        }
                        DownloadInfo.SegmentBuilder builder = new DownloadInfo.SegmentBuilder(info.getId());
                        builder.chunkIndex = -1;
                        builder.startOffset = 0L;
                        builder.downloadedBytes = offset;
                        builder.baseTime = offset;
                        builder.endOffset = 0L;
                        builder.length = info.totalBytes - offset;
                        DownloadInfo firstChunk = builder.build();
                        List<ChunkInfo> headers = DownloadUtils2.buildHeaders(info.extraHeaders, info.resourceTag, firstChunk);
                        if (!rangeFallback && info.headConnectionEnabled) {
                            try {
                                responseStream = DownloadCenter.openStream(url, headers);
                            } catch (Throwable th) {
                                info.headConnectionError = DownloadUtils2.getThrowableMessage(th);
                            }
                        }
                        if (responseStream == null) {
                            createStream(url, headers);
                            handleResponse(streamSource, offset);
                        } else {
                            try {
                                handleResponse(responseStream, offset);
                            } catch (Throwable th) {
                                // The head request failed, fall back to the regular connection.
                                rangeFallback = true;
                                createStream(url, headers);
                                handleResponse(streamSource, offset);
                            }
                        }
                        if (checkStopped()) {
                            return;
                        }
                        long totalBytes = info.totalBytes;
                        String tempPath = info.getTempPath();
                        String tempName = DownloadUtils2.formatValue(info.name);
                        if (!DownloadUtils2.isUnknownLength(totalBytes)) {
                            // Reserves the full file size before writing.
                            SafeFileWriter writer = DownloadUtils2.createFileWriter(tempPath, tempName);
                            try {
                                long expectedSize = totalBytes - new File(tempPath, tempName).length();
                                long freeSpace = DownloadUtils2.getAvailableSpace(tempPath);
                                if (freeSpace < expectedSize) {
                                    throw new SizeMismatchException(freeSpace, expectedSize);
                                }
                                if (!info.ignoreSizeLimit && expectedSize > DownloadUtils2.getMaxFileSize()) {
                                    throw new ResponseRangeException(DownloadUtils2.getMaxFileSize(), expectedSize);
                                }
                                try {
                                    writer.randomAccessFile.setLength(totalBytes);
                                } catch (IOException ioException) {
                                    throw new DownloadException(1040, ioException);
                                }
                            } finally {
                                try {
                                    writer.close();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                        int segmentCount;
                        if (info != null && (!rangeSupported || info.chunkCount > 1) && isSuccess && !lengthKnown) {
                            if (rangeSupported) {
                                if (chunks != null) {
                                    segmentCount = chunks.size();
                                } else {
                                    segmentCount = info.chunkCount;
                                }
                            } else {
                                segmentCount = (indexResolver != null ? indexResolver : defaultResolver).resolve(totalBytes);
                                NetworkQuality quality = NetworkSpeedMonitor.getInstance().classifyState();
                                Logger2.log(TAG, String.format(StringDecoder.decode("", ""),
                                    quality.name()));
                                info.networkQuality = quality.name();
                                if (eventListener != null) {
                                    segmentCount = eventListener.onEvent(segmentCount, quality);
                                }
                            }
                            if (segmentCount <= 0) {
                                segmentCount = 1;
                            }
                        } else {
                            segmentCount = 1;
                        }
                        if (Logger2.isLoggable()) {
                            Logger2.log(TAG, String.format(
                                StringDecoder.decode("", ""),
                                String.valueOf(segmentCount), info.name, String.valueOf(totalBytes)));
                        }
                        if (checkStopped()) {
                            return;
                        }
                        if (segmentCount <= 0) {
                            throw new DownloadException(1032, StringDecoder.decode("", ""));
                        }
                        singleSegment = segmentCount == 1;
                        if (singleSegment) {
                            createStream(url, headers);
                            StreamProvider connection = streamSource;
                            firstChunk.length = info.totalBytes - firstChunk.getProgress();
                            info.chunkCount = 1;
                            taskStore.getTaskByIds(info.getId(), 1);
                            downloadWorker = new DownloadWorker(info, connection, firstChunk, this);
                            if (downloadWorker != null) {
                                if (status == RunStatus.CANCELED) {
                                    info.setStatus(-4);
                                    downloadWorker.cancel();
                                } else if (status == RunStatus.PAUSE) {
                                    info.setStatus(-2);
                                    downloadWorker.pause();
                                } else {
                                    downloadWorker.download();
                                }
                            }
                        } else {
                            releaseSource();
                            if (rangeSupported) {
                                if (chunks.size() != segmentCount) {
                                    throw new DownloadException(1033, new IllegalArgumentException());
                                }
                                startSegments(chunks, info.totalBytes);
                            } else {
                                createSegments(totalBytes, segmentCount);
                            }
                        }
                    } catch (RetryThrowable retry) {
                        if (retryLeft != null && retryLeft.get() > 0) {
                            info.setRetryRemaining(retryLeft.decrementAndGet());
                            info.setStatus(5);
                            continue;
                        }
                        DownloadException retryError;
                        if (retryLeft != null) {
                            if (info.restartRetryRound()) {
                                info.setStatus(5);
                                retryLeft.set(info.retryCount);
                                continue;
                            }
                            retryError = new DownloadException(1018,
                                String.format(StringDecoder.decode("", ""),
                                    String.valueOf(info.retryCount)));
                        } else {
                            retryError = new DownloadException(1043,
                                StringDecoder.decode("", ""));
                        }
                        onFailed(retryError);
                    } catch (DownloadException dse) {
                        if (dse.code == 1025 || dse.code == 1009) {
                            status = RunStatus.COMPLETED;
                            return;
                        }
                        if (canRetry(dse)) {
                            if (DownloadUtils2.isRangeNotSatisfiable(dse)) {
                                markAsPaused();
                            }
                            if (handleRetry(dse, 0L) == RetryCheckResult.STOP) {
                                return;
                            }
                            continue;
                        }
                        onFailed(dse);
                    } catch (Throwable th) {
                        onFailed(new DownloadException(1045, th));
                    } finally {
                        releaseStream2();
                    }
                    return;
                } finally {
                    releaseSource();
                }
            }
        } finally {
            boolean handled;
            boolean failed;
            try {
                handled = handleStatus();
                failed = false;
            } catch (Exception e) {
                if (e instanceof DownloadException) {
                    runner.notifyError((DownloadException) e);
                } else {
                    runner.notifyError(new DownloadException(1046, e));
                }
                handled = true;
                failed = true;
            }
            if (!handled && !failed) {
                needRetry = true;
                Logger2.log(TAG, StringDecoder.decode("", ""));
            } else {
                active.set(false);
            }
        }
    }

    private void createSegments(long length, int segmentCount) throws DownloadException {
        long segmentSize = length / segmentCount;
        int id = info.getId();
        List<DownloadInfo> list = new ArrayList<>();
        long start = 0L;
        for (int index = 0; index < segmentCount; index++) {
            long end = index == segmentCount - 1 ? 0L : start + segmentSize - 1L;
            DownloadInfo.SegmentBuilder builder = new DownloadInfo.SegmentBuilder(id);
            builder.chunkIndex = index;
            builder.startOffset = start;
            builder.downloadedBytes = start;
            builder.baseTime = start;
            builder.endOffset = end;
            DownloadInfo chunk = builder.build();
            list.add(chunk);
            taskStore.saveSegment(chunk);
            start += segmentSize;
        }
        info.chunkCount = segmentCount;
        taskStore.getTaskByIds(id, segmentCount);
        startSegments(list, length);
    }

    private void handleResponse(StreamBase connection, long offset) throws DownloadException, RetryThrowable {
        if (connection == null) {
            return;
        }
        try {
            int code = connection.getStatusCode();
            isSuccess = DownloadUtils2.isSuccessCode(code);
            isPartial = DownloadUtils2.isPartialSuccess(code);
            String savedTag = info.resourceTag;
            String responseTag = connection.getHeader(StringDecoder.decode("", ""));
            if (isRangeInvalid(code, savedTag, responseTag)) {
                if (!(connection instanceof StreamProvider)) {
                    throw new DownloadStatusException(1002, code, "");
                }
                if (!TextUtils.isEmpty(savedTag) && savedTag.equals(responseTag)) {
                    responseTag = "";
                }
                resetTask(responseTag);
            }
            if (!isSuccess && !isPartial) {
                if (code == 403) {
                    throw new DownloadException(1047, StringDecoder.decode("", ""));
                }
                throw new DownloadStatusException(1004, code,
                    StringDecoder.decode("", "") + code);
            }
            if (isPartial && offset > 0L) {
                if (!(connection instanceof StreamProvider)) {
                    throw new DownloadException(1004,
                        StringDecoder.decode("", ""));
                }
                resetTask("");
            }
            long contentLength = DownloadUtils2.getContentLength(connection);
            String fileName = "";
            if (TextUtils.isEmpty(info.name)) {
                fileName = DownloadUtils2.resolveFileName(connection, info.url);
            }
            lengthKnown = DownloadUtils2.isUnknownLength(contentLength);
            if (!lengthKnown && contentLength == 0L && !(connection instanceof StreamProvider)) {
                throw new DownloadException(1004, "");
            }
            long total = !lengthKnown ? contentLength + offset : contentLength;
            runner.onConnected(total, responseTag, fileName);
        } catch (DownloadException downloadException) {
            throw downloadException;
        } catch (RetryThrowable retry) {
            throw retry;
        } catch (Throwable throwable) {
            DownloadUtils2.throwDownloadException(throwable,
                StringDecoder.decode("", ""));
        }
    }

    private void resetTask(String tag) throws RetryThrowable {
        taskStore.deleteTask(info.getId());
        DownloadUtils2.deleteTaskFiles(info);
        rangeSupported = false;
        info.setResourceTag(tag);
        taskStore.saveTask(info);
        throw new RetryThrowable();
    }

    private void createStream(String url, List<ChunkInfo> headers) throws DownloadException, RetryThrowable {
        if (streamSource != null) {
            return;
        }
        try {
            streamSource = DownloadCenter.openStream(info.connectionMode, url, headers);
        } catch (DownloadException downloadException) {
            throw downloadException;
        } catch (Throwable throwable) {
            if (DownloadUtils2.isRetryableError(throwable)) {
                resetTask("");
            } else {
                DownloadUtils2.throwDownloadException(throwable,
                    StringDecoder.decode("", ""));
            }
        } finally {
            onResponseHeader(streamSource);
        }
        if (streamSource == null) {
            throw new DownloadException(1022, new IOException(
                StringDecoder.decode("", "")));
        }
    }

    private void startSegments(List<DownloadInfo> list, long totalLength) throws DownloadException {
        for (DownloadInfo chunk : list) {
            if (chunk != null) {
                long length;
                if (chunk.endOffset == 0L) {
                    length = totalLength - chunk.getProgress();
                } else {
                    length = chunk.endOffset - chunk.getProgress() + 1L;
                }
                if (length > 0L) {
                    chunk.length = length;
                    ChunkRunnable task;
                    if (info.reuseFirstConnection && streamSource != null && !info.headConnectionEnabled) {
                        // The first chunk reuses the already opened connection.
                        if (chunk.segmentCount == 0) {
                            task = new ChunkRunnable(chunk, holder, streamSource, this);
                        } else {
                            if (chunk.segmentCount <= 0) {
                                continue;
                            }
                            task = new ChunkRunnable(chunk, holder, this);
                        }
                    } else {
                        task = new ChunkRunnable(chunk, holder, this);
                    }
                    workers.add(task);
                }
            }
        }
        List<Callable<Object>> tasks = new ArrayList<>(workers.size());
        for (ChunkRunnable task : workers) {
            if (status == RunStatus.CANCELED) {
                task.cancel();
                continue;
            }
            if (status == RunStatus.PAUSE) {
                task.pause();
                continue;
            }
            tasks.add(Executors.callable(task));
        }
        if (checkStopped()) {
            return;
        }
        try {
            DownloadHandler.runAll(tasks);
        } catch (InterruptedException interruptedException) {
            throw new DownloadException(1020, interruptedException);
        }
    }

    private boolean isRangeInvalid(int code, String savedTag, String responseTag) {
        if (code == 412) {
            return true;
        }
        if (!TextUtils.isEmpty(savedTag) && !TextUtils.isEmpty(responseTag) && !savedTag.equals(responseTag)
            && (isPartial || isSuccess)) {
            return true;
        }
        return (code == 201 || code == 416) && info.getCurBytes() > 0L;
    }

    private void releaseStream2() {
        StreamBase stream = responseStream;
        if (stream != null) {
            stream.close();
            responseStream = null;
        }
    }

    private void releaseSource() {
        StreamProvider source = streamSource;
        if (source != null) {
            source.close();
            streamSource = null;
        }
    }

    private boolean shouldRetry(DownloadException exception) {
        AtomicInteger counter = retryLeft;
        boolean decrement = true;
        if (counter != null) {
            if (counter.get() <= 0) {
                if (info.restartRetryRound()) {
                    retryLeft.set(info.retryCount);
                } else {
                    if (exception == null || exception.getCause() == null
                        || !(exception.getCause() instanceof SSLHandshakeException) || !info.isSslRetryAllowed()) {
                        onFailed(new DownloadException(exception.code, String.format(
                            StringDecoder.decode("", ""),
                            String.valueOf(retryLeft), String.valueOf(info.retryCount), exception.message)));
                        return true;
                    }
                    retryLeft.set(info.retryCount);
                    info.sslRetried = true;
                }
                decrement = false;
            }
            if (status != RunStatus.WAITING_RETRY && decrement) {
                info.setRetryRemaining(retryLeft.decrementAndGet());
            }
            return false;
        }
        onFailed(new DownloadException(1043, StringDecoder.decode("", "")));
        return true;
    }

    private boolean isStopping() {
        return status == RunStatus.CANCELED || status == RunStatus.PAUSE;
    }

    private boolean checkStopped() {
        if (isStopping()) {
            if (status == RunStatus.CANCELED) {
                info.setStatus(-4);
            } else {
                info.setStatus(-2);
            }
            return true;
        }
        return false;
    }

    private boolean handleStatus() {
        TrafficMonitor.getInstance().release();
        if (status == RunStatus.ERROR) {
            runner.notifyError(lastException);
        } else if (status == RunStatus.CANCELED) {
            runner.notifyCanceled();
        } else if (status == RunStatus.PAUSE) {
            runner.notifyPaused();
        } else if (status == RunStatus.COMPLETED) {
            DownloadTaskRunner taskRunner = runner;
            taskRunner.notifyStatus(-3, null, true);
            taskRunner.downloadCache.findTaskInfo(taskRunner.downloadInfo.getId(), taskRunner.downloadInfo.totalBytes);
            taskRunner.downloadCache.deleteTask(taskRunner.downloadInfo.getId());
        } else if (status == RunStatus.FILE_EXISTS) {
            try {
                DownloadTaskRunner taskRunner = runner;
                String existingName = resultMessage;
                taskRunner.downloadCache.saveTask(taskRunner.downloadInfo);
                DownloadUtils2.renameTaskFile(taskRunner.downloadInfo, existingName);
                taskRunner.notifyStatus(-3, null, true);
                return true;
            } catch (DownloadException downloadException) {
                runner.notifyError(downloadException);
            }
        } else if (status == RunStatus.RESET_RETRY) {
            runner.notifyRetry(lastException, false);
            return false;
        } else if (status == RunStatus.STOPPED) {
            return true;
        } else {
            if (status == RunStatus.WAITING_RETRY) {
                boolean allDone;
                if (info.chunkCount > 1) {
                    List<DownloadInfo> chunks = taskStore.getSegments(info.getId());
                    if (chunks != null && chunks.size() > 1) {
                        allDone = true;
                        for (DownloadInfo chunk : chunks) {
                            if (chunk != null && chunk.isStalled()) {
                                continue;
                            }
                            allDone = false;
                            break;
                        }
                    } else {
                        allDone = false;
                    }
                } else {
                    allDone = info.getCurBytes() > 0L && info.getCurBytes() == info.totalBytes;
                }
                if (!allDone) {
                    Logger2.log(TAG, StringDecoder.decode("", ""));
                    long delay = combiner.calculateRetryDelay(info.retriedCount, info.retryCount);
                    // Schedules the delayed retry through the download service.
                    boolean scheduled = true;
                    try {
                        try {
                            Intent intent = new Intent(StringDecoder.decode("", ""));
                            intent.putExtra(StringDecoder.decode("", ""), info.getId());
                            intent.setClass(DownloadCenter.getAppContext(), DownloadHandleService.class);
                            if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(2, SystemClock.elapsedRealtime() + delay,
                                    PendingIntent.getService(DownloadCenter.getAppContext(), info.getId(), intent, PendingIntent.FLAG_ONE_SHOT));
                            } else {
                                alarmManager.set(2, SystemClock.elapsedRealtime() + delay,
                                    PendingIntent.getService(DownloadCenter.getAppContext(), info.getId(), intent, PendingIntent.FLAG_ONE_SHOT));
                            }
                        } catch (Throwable th) {
                            if (th instanceof NoSuchMethodError) {
                                try {
                                    Intent intent = new Intent(StringDecoder.decode("", ""));
                                    intent.setClass(DownloadCenter.getAppContext(), DownloadHandleService.class);
                                    intent.putExtra(StringDecoder.decode("", ""), info.getId());
                                    alarmManager.set(2, SystemClock.elapsedRealtime() + delay,
                                        PendingIntent.getService(DownloadCenter.getAppContext(), info.getId(), intent, PendingIntent.FLAG_ONE_SHOT));
                                } catch (Throwable t1) {
                                    scheduled = false;
                                }
                            } else {
                                scheduled = false;
                            }
                        }
                    } finally {
                        if (scheduled) {
                            status = RunStatus.WAITING_RETRY;
                            info.retryDelayStatus = DownloadStatus.DELAY_WAITING;
                            taskStore.saveTask(info);
                        } else {
                            status = RunStatus.NONE;
                        }
                    }
                    return status == RunStatus.WAITING_RETRY;
                }
            }
            try {
                if (DownloadUtils2.isUnknownLength(info.totalBytes)) {
                    info.totalBytes = info.getCurBytes();
                }
                boolean canComplete;
                if (info.getCurBytes() > 0L && (info.isChunkedTransfer || info.totalBytes > 0L && info.getCurBytes() == info.totalBytes)) {
                    canComplete = true;
                } else {
                    info.incompleteRetryState = IncompleteRetryState.INVALID;
                    info.reset();
                    taskStore.saveTask(info);
                    taskStore.deleteTask(info.getId());
                    DownloadUtils2.deleteTaskFiles(info);
                    canComplete = false;
                }
                if (!canComplete) {
                    return false;
                }
                DownloadTaskRunner taskRunner = runner;
                taskRunner.downloadInfo.isFirstStart = false;
                DownloadException completeException;
                if (!taskRunner.downloadInfo.isChunkedTransfer && taskRunner.downloadInfo.getCurBytes() != taskRunner.downloadInfo.totalBytes) {
                    Logger2.log(DownloadTaskRunner.TAG, taskRunner.downloadInfo.describe());
                    completeException = new NonRetryableException(1027,
                        StringDecoder.decode("", "")
                            + taskRunner.downloadInfo.incompleteRetryState);
                } else if (taskRunner.downloadInfo.getCurBytes() <= 0L) {
                    Logger2.log(DownloadTaskRunner.TAG, taskRunner.downloadInfo.describe());
                    completeException = new NonRetryableException(1026,
                        StringDecoder.decode("", "")
                            + taskRunner.downloadInfo.incompleteRetryState);
                } else if (!taskRunner.downloadInfo.isChunkedTransfer && taskRunner.downloadInfo.totalBytes <= 0L) {
                    Logger2.log(DownloadTaskRunner.TAG, taskRunner.downloadInfo.describe());
                    completeException = new NonRetryableException(1044,
                        StringDecoder.decode("", "")
                            + taskRunner.downloadInfo.incompleteRetryState);
                } else {
                    DownloadUtils2.moveTaskFile(taskRunner.downloadInfo);
                    DownloadInfo2 runnerInfo = taskRunner.downloadInfo;
                    FileCheckResult result = DownloadUtils2.checkFileStatus(runnerInfo.savePath, runnerInfo.name, runnerInfo.checksum);
                    if (result == FileCheckResult.VALID) {
                        taskRunner.downloadInfo.retryOnComplete = false;
                        taskRunner.notifyStatus(-3, null, true);
                        taskRunner.downloadCache.findTaskInfo(taskRunner.downloadInfo.getId(), taskRunner.downloadInfo.totalBytes);
                        taskRunner.downloadCache.deleteTask(taskRunner.downloadInfo.getId());
                        return true;
                    }
                    String message = "";
                    if (result == FileCheckResult.FILE_MISSING) {
                        message = StringDecoder.decode("", "");
                    } else if (result == FileCheckResult.CHECKSUM_EMPTY) {
                        message = StringDecoder.decode("", "");
                    } else if (result == FileCheckResult.CHECKSUM_MISMATCH) {
                        message = StringDecoder.decode("", "");
                    }
                    completeException = new DownloadException(1034, message);
                }
                taskRunner.notifyError(completeException);
                return true;
            } catch (DownloadException dse) {
                runner.notifyError(dse);
            }
        }
        return true;
    }

    private void resetFile() throws DownloadException, RetryThrowable {
        int id = info.getId();
        int storedId = DownloadCenter.lookupIndex(info);
        if (DownloadUtils2.isTaskDownloaded(info)) {
            throw new DownloadException(1009, StringDecoder.decode("", ""));
        }
        DownloadInfo2 stored = taskStore.getTaskInfo(storedId);
        if (stored != null) {
            SpeedCalculator checker = DownloadCenter.getSpeedCalculator();
            if (checker != null && stored.getId() != id) {
                DownloadInfo2 current = info;
                if (current != null && stored.url != null && stored.url.equals(current.url)
                    && stored.savePath != null && stored.savePath.equals(current.savePath)
                    && !TextUtils.isEmpty(stored.name) && stored.name.equals(current.name)) {
                    if (checker.isRunning(stored.getId())) {
                        taskStore.hasTask(id);
                        throw new DownloadException(1025, StringDecoder.decode("", ""));
                    }

                    List<DownloadInfo> list = taskStore.getSegments(storedId);
                    DownloadUtils2.deleteTaskFiles(info);
                    taskStore.hasTask(storedId);
                    if (stored != null && stored.isResumeAvailable()) {
                        info.copyFrom(stored, false);
                        taskStore.saveTask(info);
                        if (list != null) {
                            for (DownloadInfo chunk : list) {
                                chunk.id = id;
                                taskStore.saveSegment(chunk);
                            }
                        }
                        throw new RetryThrowable();
                    }
                }
            }
        }
    }

    private void markAsPaused() {
        try {
            taskStore.deleteTask(info.getId());
            DownloadUtils2.deleteTaskFiles(info);
            rangeSupported = false;
            info.setResourceTag("");
            taskStore.saveTask(info);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void markRetry() {
        if (status != RunStatus.WAITING_RETRY && alarmManager != null && info.retryDelayEnabled
            && combiner.calculateRetryDelay(info.retriedCount, info.retryCount) > 0L) {
            status = RunStatus.WAITING_RETRY;
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        boolean intercepted = false;
        try {
            ReadyCheck readyCheck = holder.retryPolicy;
            intercepted = readyCheck != null && readyCheck.isReady();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (intercepted) {
            DownloadTaskRunner taskRunner = runner;
            taskRunner.downloadInfo.setStatus(-7);
            try {
                taskRunner.downloadCache.getTaskSnapshot(taskRunner.downloadInfo.getId());
            } catch (SQLiteException sqliteException) {
                sqliteException.printStackTrace();
            }
            taskRunner.notifyStatus(-7, null, true);
            return;
        }

        int currentStatus = info.getStatus();
        boolean canStart;
        if (currentStatus != 1 && !info.isRetryDelayed()) {
            if (currentStatus != -2 && currentStatus != -4) {
                onFailed(new DownloadException(1000, StringDecoder.decode("", "") + currentStatus));
            }
            canStart = false;
        } else {
            canStart = true;
        }
        if (!canStart) {
            StatsReporter.report(holder.errorInfo,
                info,
                new DownloadException(1003,
                    StringDecoder.decode("", "")),
                info != null ? info.getStatus() : 0);
            return;
        }

        while (true) {
            doDownload();
            if (!needRetry) {
                return;
            }
            if (retryCount > 0) {
                retryCount--;
                continue;
            }

            if (info.getCurBytes() != info.totalBytes) {
                Logger2.log(TAG, info.describe());
                runner.notifyError(new NonRetryableException(1027,
                    StringDecoder.decode("",
                        "") + info.incompleteRetryState));
                return;
            }

            if (info.getCurBytes() <= 0L) {
                Logger2.log(TAG, info.describe());
                runner.notifyError(new NonRetryableException(1026,
                    StringDecoder.decode("",
                        "") + info.incompleteRetryState));
                return;
            }

            if (info.totalBytes <= 0L) {
                break;
            }
        }
        Logger2.log(TAG, info.describe());
        runner.notifyError(new NonRetryableException(1044,
            StringDecoder.decode("",
                "") + info.incompleteRetryState));
    }

    @Override
    public final RetryCheckResult handleRetry(DownloadException dse, long rollbackBytes) {
        lastException = dse;
        info.increaseCurBytes(-rollbackBytes);
        taskStore.saveTask(info);
        if (isStopping()) {
            return RetryCheckResult.STOP;
        }
        if (shouldRetry(dse)) {
            return RetryCheckResult.STOP;
        }
        markRetry();
        runner.notifyRetry(dse, status == RunStatus.WAITING_RETRY);
        if (status == RunStatus.WAITING_RETRY) {
            return RetryCheckResult.STOP;
        }
        return RetryCheckResult.CONTINUE;
    }

    @Override
    public final DownloadInfo takeSegment(int hostIndex) {
        synchronized (this) {
            if (info.chunkCount >= 2) {
                List<DownloadInfo> list = taskStore.getSegments(info.getId());
                if (list != null && !list.isEmpty()) {
                    for (int index = 0; index < list.size(); index++) {
                        DownloadInfo hostChunk = list.get(index);
                        if (hostChunk != null) {
                            DownloadInfo target;
                            if (hostChunk.isRoot()) {
                                long remaining = hostChunk.calculateRemainingBytes(true);
                                Logger2.log(TAG, StringDecoder.decode("", "") + remaining
                                    + StringDecoder.decode("", "") + hostIndex);
                                boolean split;
                                if (!hostChunk.hasChildren() && remaining > CacheSizes.MAX_CACHE_SIZE && info.chunkSplitEnabled) {
                                    List<DownloadInfo> subChunks = hostChunk.split(info.chunkCount, info.totalBytes);
                                    if (subChunks != null) {
                                        for (DownloadInfo subChunk : subChunks) {
                                            taskStore.updateSegmentRecord(subChunk);
                                        }
                                    }
                                    split = true;
                                } else {
                                    split = hostChunk.hasChildren();
                                }
                                if (split && hostChunk.hasChildren()) {
                                    int subIndex = 1;
                                    while (true) {
                                        if (subIndex >= hostChunk.segments.size()) {
                                            target = null;
                                            break;
                                        }
                                        target = hostChunk.segments.get(subIndex);
                                        if (target != null) {
                                            Logger2.log(TAG, StringDecoder.decode("", "") + target.segmentCount
                                                + StringDecoder.decode("", "") + target.getProgress()
                                                + StringDecoder.decode("", "") + target.startOffset
                                                + StringDecoder.decode("", "") + target.length);
                                            // Takes the first sub-chunk that is not finished and not being downloaded.
                                            if (target.segmentCount < 0 || !target.isStalled()
                                                && (target.stopped == null || !target.stopped.get())) {
                                                break;
                                            }
                                        }
                                        subIndex++;
                                    }
                                    if (target != null) {
                                        long hostOffset = hostChunk.getProgress();
                                        Logger2.log(TAG, StringDecoder.decode("", "") + hostChunk.segmentCount
                                            + StringDecoder.decode("", "") + hostOffset
                                            + StringDecoder.decode("", "") + hostIndex
                                            + StringDecoder.decode("", "") + target.segmentCount);
                                        taskStore.updateRange(target.id, target.segmentCount, target.getChunkIndex(), hostIndex);
                                        target.segmentCount = hostIndex;
                                        target.setStopped(true);
                                    }
                                } else {
                                    target = null;
                                }
                            } else {
                                target = null;
                            }
                            if (target != null) {
                                return target;
                            }
                        }
                    }
                    return null;
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onSegmentFinished(ChunkRunnable task) {
        if (!singleSegment) {
            synchronized (this) {
                workers.remove(task);
            }
        }
    }

    @Override
    public final void onResponseHeader(StreamBase connection) {
        if (connection != null) {
            try {
                int code = connection.getStatusCode();
                info.httpStatusCode = code;
                info.httpStatusMessage = StringTable.getStatusMessage(code);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(DownloadException dse, boolean z) {
        Logger2.log(TAG, StringDecoder.decode("", ""));
        status = RunStatus.RESET_RETRY;
        lastException = dse;
        try {
            for (ChunkRunnable task : (ArrayList<ChunkRunnable>) workers.clone()) {
                if (task != null) {
                    task.cancel();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (!z || !shouldRetry(dse)) {
            markAsPaused();
        }
    }

    @Override
    public final boolean checkProgress(long bytes) {
        return runner.onProgress(bytes);
    }

    @Override
    public final boolean canRetry(DownloadException defaultException) {
        if (DownloadUtils2.isSpecialError(defaultException)) {
            if (singleSegment && !fileDeleted) {
                DownloadUtils2.deleteTaskFiles(info);
                fileDeleted = true;
            }
            return true;
        }

        return (retryLeft != null && retryLeft.get() > 0 || info.canRetryMore()
            || defaultException.getCause() != null && defaultException.getCause() instanceof SSLHandshakeException && info.isSslRetryAllowed())
            && !(defaultException instanceof NonRetryableException);
    }

    @Override
    public final void onFailed(DownloadException exception) {
        Logger2.log(TAG, StringDecoder.decode("", "") + exception.getMessage());
        status = RunStatus.ERROR;
        lastException = exception;
        try {
            for (ChunkRunnable task : (ArrayList<ChunkRunnable>) workers.clone()) {
                if (task != null) {
                    task.cancel();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    class RetryThrowable extends Throwable {
        private RetryThrowable() {
        }
    }
}
