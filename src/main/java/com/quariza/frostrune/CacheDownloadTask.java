package com.quariza.frostrune;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.android.sdk.adnet.err.IntentAdError;
import com.android.sdk.adnet.err.VAdError;
import com.android.sdk.opensdk.config.CacheFile;
import com.android.sdk.opensdk.config.LinkConfig;
import com.android.sdk.opensdk.config.PreloadManager;
import com.android.sdk.opensdk.config.errors.CacheException;
import com.android.sdk.opensdk.config.errors.ResponseException;
import com.android.sdk.opensdk.config.errors.ServerException;
import com.android.sdk.opensdk.config.errors.WriteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

final class CacheDownloadTask extends AbstractDownloadTask {

    private final Listener listener;
    private final Socket socket;
    private final ExecutorService executor;
    private final PreloadManager cache;
    private volatile boolean cacheEnabled = true;
    private volatile SegmentDownloader currentTask;

    CacheDownloadTask(TaskArgs args) {
        super(args.resolver, args.request);
        this.executor = args.executor;
        this.socket = args.socket;
        this.listener = args.listener;
        this.cache = PreloadManager.getInstance();
    }

    private boolean processRequests(final ResponseWriter writer) throws ServerException {
        while (requestSpec.hasNext()) {
            checkCancelled();
            final UrlRotator.UrlEntry entry = requestSpec.next();
            try {
                if (StringDecoder2.decode("", "").equalsIgnoreCase(request.endpoint.host)) {
                    final byte[] head = loadBytes(config.find(method, request.spec.flag), writer, entry);
                    if (head != null) {
                        writer.writeHeaders(head, head.length);
                    }
                    return true;
                } else {
                    if (cacheEnabled) {
                        final File file = resolver.getFile(method);
                        final long totalLength = file.length();
                        final LoadRequest requestInfo = config.find(method, request.spec.flag);
                        final int offset = writer.offset;
                        if (totalLength > offset) {
                            if (SdkManager.debugEnabled) {
                                StringDecoder2.decode("", "");
                                new StringBuilder()
                                        .append(StringDecoder2.decode("", ""))
                                        .append(totalLength - offset);
                            }
                            this.downloadSegment(requestInfo, file, writer, entry);
                            return true;
                        }
                    }
                    this.streamResponse(writer, entry);
                    return true;
                }
            } catch (CacheException cacheException) {
                entry.markFailed();
            } catch (IOException ioException) {
                if (ioException instanceof SocketTimeoutException) {
                    entry.markSecondary();
                }
                if (isCancelled()) {
                    if (SdkManager.debugEnabled) {
                        if (StringDecoder2.decode("", "").equalsIgnoreCase(ioException.getMessage())) {
                            StringDecoder2.decode("", "");
                            StringDecoder2.decode("", "");
                        } else {
                            StringDecoder2.decode("", "");
                            Log.getStackTraceString(ioException);
                        }
                    }
                    continue;
                }
            } catch (WriteException writeException) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    Log.getStackTraceString(writeException);
                }
                return true;
            } catch (CacheFile.CacheFileException fileException) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    Log.getStackTraceString(fileException);
                }
                cacheEnabled = false;
            } catch (ResponseException responseException) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    Log.getStackTraceString(responseException);
                }
                return false;
            } catch (IntentAdError error) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    Log.getStackTraceString(error);
                }
                continue;
            } catch (Exception error) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    Log.getStackTraceString(error);
                }
                continue;
            }
            isWifi();
        }
        return false;
    }

    private void streamResponse(final ResponseWriter writer, final UrlRotator.UrlEntry entry) throws ServerException, ResponseException, WriteException, IOException {
        cancelTask();
        long responseStart = SystemClock.elapsedRealtime();
        final int offset = writer.offset;
        final TrackSource trackSource = executeRequest(entry, offset, request.spec.maxValue, StringDecoder2.decode("", ""));
        if (trackSource == null) {
            return;
        }
        int totalBytesRead = 0;
        CacheFile cacheFile = null;
        try {
            final String warning = NetworkUtils.checkResponse(trackSource, false, true);
            if (warning != null) {
                throw new CacheException(warning + StringDecoder2.decode("", "")
                        + url + StringDecoder2.decode("", "") + entry);
            }
            final LoadRequest requestInfo = config.find(method, getNetworkType());
            final int totalLength = NetworkUtils.getContentLength(trackSource);
            if (requestInfo != null && requestInfo.width != totalLength) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    new StringBuilder()
                            .append(StringDecoder2.decode("", "")).append(requestInfo.width)
                            .append(StringDecoder2.decode("", "")).append(totalLength)
                            .append(StringDecoder2.decode("", "")).append(method);
                }
                throw new ResponseException(StringDecoder2.decode("", "")
                        + requestInfo.width + StringDecoder2.decode("", "")
                        + totalLength + StringDecoder2.decode("", "")
                        + url + StringDecoder2.decode("", "")
                        + entry + StringDecoder2.decode("", "")
                        + requestInfo.body);
            }
            if (!writer.headersSent) {
                String rangeHeader = NetworkUtils.buildRequestHeader(trackSource, offset);
                checkCancelled();
                byte[] head = rangeHeader.getBytes(NetworkUtils.charset);
                writer.writeHeaders(head, head.length);
            }
            checkCancelled();
            File currentFile = resolver.getDirectory(method);
            if (!cacheEnabled
                    || currentFile == null
                    || currentFile.length() < writer.offset) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    new StringBuilder()
                            .append(StringDecoder2.decode("", "")).append(currentFile.length())
                            .append(StringDecoder2.decode("", "")).append(writer.offset);
                }
            } else {
                NetworkUtils.getOrCreateRecord(trackSource, config, method, request.spec.flag);
                try {
                    cacheFile = new CacheFile(currentFile, StringDecoder2.decode("", ""));
                    cacheFile.seek(writer.offset);
                } catch (CacheFile.CacheFileException fileException) {
                    fileException.printStackTrace();
                    cacheFile = null;
                }
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    new StringBuilder()
                            .append(StringDecoder2.decode("", "")).append(currentFile.length())
                            .append(StringDecoder2.decode("", "")).append(writer.offset);
                }
            }
            final LoadRequest storedRequest = config.find(method, getNetworkType());
            final int contentLength = storedRequest == null ? 0 : storedRequest.width;
            byte[] readBuffer = new byte[8192];
            InputStream streamInput = trackSource.openStream();
            while (true) {
                int chunkSize = streamInput.read(readBuffer);
                if (chunkSize < 0) {
                    break;
                }
                checkCancelled();
                if (chunkSize > 0) {
                    writer.write(readBuffer, chunkSize);
                    totalBytesRead += chunkSize;
                    if (cacheFile != null) {
                        try {
                            cacheFile.write(readBuffer, chunkSize);
                        } catch (Throwable writeError) {
                            NetworkUtils.closeQuietly(cacheFile.file);
                            if (SdkManager.debugEnabled) {
                                StringDecoder2.decode("", "");
                                new StringBuilder()
                                        .append(StringDecoder2.decode("", ""))
                                        .append(Log.getStackTraceString(writeError));
                            }
                            // keep serving from the network without caching
                            cacheFile = null;
                        }
                    }
                    updateProgress(contentLength, writer.offset);
                }
                checkCancelled();
            }
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                StringDecoder2.decode("", "");
            }
            finish();
        } finally {
            NetworkUtils.closeQuietly(trackSource.openStream());
            if (cacheFile != null) {
                NetworkUtils.closeQuietly(cacheFile.file);
            }
            attemptCount.addAndGet(totalBytesRead);
            totalBytes.addAndGet(SystemClock.elapsedRealtime() - responseStart);
        }
    }

    private byte[] loadBytes(final LoadRequest requestInfo, final ResponseWriter writer, final UrlRotator.UrlEntry entry) throws IOException {
        if (requestInfo != null) {
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                StringDecoder2.decode("", "");
            }
            return NetworkUtils.buildHeaderBlock(requestInfo, writer.offset).getBytes(NetworkUtils.charset);
        }
        final TrackSource ts = executeRequest(entry, 0, -1, StringDecoder2.decode("", ""));
        if (ts == null) {
            return null;
        }
        try {
            final String responseError = NetworkUtils.checkResponse(ts, false, false);
            if (responseError != null) {
                throw new CacheException(responseError + StringDecoder2.decode("", "")
                        + url + StringDecoder2.decode("", "") + entry);
            }
            final LoadRequest head = NetworkUtils.getOrCreateRecord(ts, config, method, request.spec.flag);
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                StringDecoder2.decode("", "");
            }
            return NetworkUtils.buildHeaderBlock(head, writer.offset).getBytes(NetworkUtils.charset);
        } finally {
            NetworkUtils.closeQuietly(ts.openStream());
        }
    }

    private void downloadSegment(final LoadRequest requestInfo, final File localFile,
                                 final ResponseWriter writer, final UrlRotator.UrlEntry entry)
            throws ServerException, ResponseException, WriteException, CacheFile.CacheFileException, IOException {
        LoadRequest resolvedRequest = requestInfo;
        Future<?> taskFuture = null;
        if (!writer.headersSent) {
            byte[] head = loadBytes(resolvedRequest, writer, entry);
            checkCancelled();
            if (head == null) {
                return;
            }
            writer.writeHeaders(head, head.length);
        }
        if (resolvedRequest == null) {
            resolvedRequest = config.find(method, request.spec.flag);
            if (resolvedRequest == null) {
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    StringDecoder2.decode("", "");
                }
                loadBytes(null, writer, entry);
                resolvedRequest = config.find(method, request.spec.flag);
                if (resolvedRequest == null) {
                    throw new CacheException(StringDecoder2.decode("", "")
                            + url + StringDecoder2.decode("", "") + entry);
                }
            }
        }
        if (localFile.length() < resolvedRequest.width) {
            SegmentDownloader activeTask = currentTask;
            if (activeTask == null
                    || activeTask.isCancelled()
                    || activeTask.isFinished()) {
                SegmentDownloader.Builder builder = new SegmentDownloader.Builder()
                        .setHeaders(resolver)
                        .setCallback(config)
                        .setUrl(url)
                        .setPath(method);
                builder.request = new UrlRotator(entry.urlList);
                builder.interceptors = headers;
                builder.requestInfo = request;
                builder.listener = new SegmentDownloader.CompletionListener() {
                    @Override
                    public void onComplete(final SegmentDownloader task) {
                        CacheDownloadTask.this.attemptCount.addAndGet(task.attemptCount.get());
                        CacheDownloadTask.this.totalBytes.addAndGet(task.totalBytes.get());
                        synchronized (task.lock) {
                            task.lock.notifyAll();
                        }
                        if (task.isFinished()) {
                            CacheDownloadTask.this.cache.onNetworkChanged(CacheDownloadTask.this.isWifi(), null);
                        }
                    }
                };
                activeTask = builder.build();
                currentTask = activeTask;
                taskFuture = executor.submit(activeTask);
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    StringDecoder2.decode("", "");
                }
            }
        }
        byte[] buffer = new byte[8192];
        CacheFile cacheFile = null;
        try {
            cacheFile = new CacheFile(localFile, StringDecoder2.decode("", ""));
            cacheFile.seek(writer.offset);
            final int fileLength;
            if (request.spec.maxValue > 0) {
                fileLength = Math.min(resolvedRequest.width, request.spec.maxValue);
            } else {
                fileLength = resolvedRequest.width;
            }
            while (true) {
                if (writer.offset >= fileLength) {
                    break;
                }
                checkCancelled();
                int bytesRead = cacheFile.read(buffer);
                if (bytesRead > 0) {
                    writer.write(buffer, bytesRead);
                } else {
                    // nothing cached yet: wait for the background download to write more
                    SegmentDownloader activeTask = currentTask;
                    if (activeTask != null) {
                        if (activeTask.fileError != null) {
                            throw activeTask.fileError;
                        }
                        if (activeTask.storedError != null) {
                            throw activeTask.storedError;
                        }
                    }
                    if (activeTask == null
                            || activeTask.isCancelled()
                            || activeTask.isFinished()) {
                        if (SdkManager.debugEnabled) {
                            StringDecoder2.decode("", "");
                            StringDecoder2.decode("", "");
                        }
                        throw new CacheException(StringDecoder2.decode("", "")
                                + url + StringDecoder2.decode("", "") + entry);
                    }
                    checkCancelled();
                    synchronized (activeTask.lock) {
                        try {
                            activeTask.lock.wait(1000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                checkCancelled();
            }
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                new StringBuilder()
                        .append(StringDecoder2.decode("", "")).append(writer.offset)
                        .append(StringDecoder2.decode("", "")).append(fileLength);
            }
            finish();
        } finally {
            if (cacheFile != null) {
                NetworkUtils.closeQuietly(cacheFile.file);
            }
            if (taskFuture != null) {
                try {
                    taskFuture.get();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private ResponseWriter readRequest() {
        try {
            final InputStream input = socket.getInputStream();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(input, NetworkUtils.charset));
            final ArrayList<LinkConfig.LinkParam> parameters = new ArrayList<>();
            String rawPath = null;
            String requestMethod = null;
            String protocolVersion = null;
            while (true) {
                String line = reader.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                line = line.trim();
                if (rawPath == null) {
                    int methodEnd = line.indexOf(' ');
                    if (methodEnd == -1) {
                        throw new LinkConfig.LinkException(StringDecoder2.decode("", "") + line);
                    }
                    int pathEnd = line.lastIndexOf(' ');
                    if (pathEnd <= methodEnd) {
                        throw new LinkConfig.LinkException(StringDecoder2.decode("", "") + line);
                    }
                    requestMethod = line.substring(0, methodEnd).trim();
                    rawPath = line.substring(methodEnd + 1, pathEnd).trim();
                    protocolVersion = line.substring(pathEnd + 1).trim();
                    if (requestMethod.length() == 0 || rawPath.length() == 0 || protocolVersion.length() == 0) {
                        throw new LinkConfig.LinkException(StringDecoder2.decode("", "") + line);
                    }
                } else {
                    int separator = line.indexOf(StringDecoder2.decode("", ""));
                    if (separator == -1) {
                        throw new LinkConfig.LinkException(StringDecoder2.decode("", "") + line);
                    }
                    String paramName = line.substring(0, separator).trim();
                    String paramValue = line.substring(separator + 1).trim();
                    if (paramName.length() == 0 || paramValue.length() == 0) {
                        throw new LinkConfig.LinkException(StringDecoder2.decode("", "") + line);
                    }
                    parameters.add(new LinkConfig.LinkParam(paramName, paramValue));
                }
            }
            if (rawPath == null) {
                throw new LinkConfig.LinkException(StringDecoder2.decode("", ""));
            }
            LinkConfig.LinkEndpoint endpoint = new LinkConfig.LinkEndpoint(requestMethod, rawPath, protocolVersion);
            request = new LinkConfig(endpoint, parameters, LinkConfig.LinkSpec.parse(endpoint, parameters));
            OutputStream output = socket.getOutputStream();
            FileResolver fileResolver;
            if (request.spec.flag == 1) {
                fileResolver = SdkManager.fileStorage;
            } else {
                fileResolver = SdkManager.config;
            }
            if (fileResolver == null) {
                NetworkUtils.closeQuietly(socket);
                if (SdkManager.debugEnabled) {
                    StringDecoder2.decode("", "");
                    StringDecoder2.decode("", "");
                }
                return null;
            }
            resolver = fileResolver;
            method = request.spec.secondary;
            url = request.spec.primary;
            requestSpec = new UrlRotator(request.spec.values);
            headers = request.params;
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                new StringBuilder()
                        .append(StringDecoder2.decode("", ""))
                        .append(request.toString());
            }
            return new ResponseWriter(output, request.spec.minValue);
        } catch (IOException ioException) {
            NetworkUtils.closeQuietly(socket);
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                Log.getStackTraceString(ioException);
            }
            if (resolver == null) {
                return null;
            }
        } catch (LinkConfig.LinkException linkException) {
            NetworkUtils.closeQuietly(socket);
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                Log.getStackTraceString(linkException);
            }
            if (resolver == null) {
                return null;
            }
        }
        isWifi();
        return null;
    }

    private void cancelTask() {
        SegmentDownloader task = currentTask;
        currentTask = null;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        cancelTask();
    }

    @Override
    public final void run() {
        final ResponseWriter writer = readRequest();
        if (writer == null) {
            return;
        }
        final Listener taskListener = listener;
        if (taskListener != null) {
            taskListener.onStart(this);
        }
        resolver.onStart(method);
        if (SdkManager.defaultLogLevel != 0) {
            LoadRequest requestInfo = config.find(method, request.spec.flag);
            if (requestInfo == null || resolver.getFile(method).length() < requestInfo.width) {
                cache.onNetworkChanged(isWifi(), method);
            }
        }
        try {
            processRequests(writer);
        } catch (ServerException serverError) {
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                Log.getStackTraceString(serverError);
            }
        } catch (VAdError throwable) {
            throwable.printStackTrace();
        } catch (Throwable throwable) {
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                Log.getStackTraceString(throwable);
            }
        }
        resolver.onFinish(method);
        cache.onNetworkChanged(isWifi(), null);
        cancel();
        NetworkUtils.closeQuietly(socket);
        final Listener listener = this.listener;
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    static final class TaskArgs {
        FileResolver resolver;
        RecordCache request;
        ExecutorService executor;
        Socket socket;
        Listener listener;
    }

    static final class ResponseWriter {

        private final OutputStream stream;
        boolean headersSent;
        int offset;

        ResponseWriter(final OutputStream stream, final int offset) {
            this.stream = stream;
            this.offset = offset;
        }

        final void writeHeaders(final byte[] headerData, final int length) throws WriteException {
            if (!headersSent) {
                try {
                    stream.write(headerData, 0, length);
                    headersSent = true;
                } catch (IOException writeError) {
                    throw new WriteException(writeError);
                }
            }
        }

        final void write(final byte[] data, final int length) throws WriteException {
            try {
                stream.write(data, 0, length);
                offset += length;
            } catch (IOException writeError) {
                throw new WriteException(writeError);
            }
        }
    }

    public interface Listener {
        void onStart(CacheDownloadTask task);

        void onFinish(CacheDownloadTask task);
    }
}
