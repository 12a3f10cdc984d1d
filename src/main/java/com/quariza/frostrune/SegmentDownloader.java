package com.quariza.frostrune;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.android.sdk.adnet.err.VAdError;
import com.android.sdk.opensdk.config.CacheFile;
import com.android.sdk.opensdk.config.LinkConfig;
import com.android.sdk.opensdk.config.errors.CacheException;
import com.android.sdk.opensdk.config.errors.ResponseException;
import com.android.sdk.opensdk.config.errors.ServerException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

public final class SegmentDownloader extends AbstractDownloadTask {
    public final Object tag;
    private final int maxLength;
    private final CompletionListener listener;

    volatile CacheFile.CacheFileException storedError;

    volatile ResponseException fileError;

    final Object lock;

    SegmentDownloader(Builder builder) {
        super(builder.headers, builder.callback);
        maxLength = builder.maxLength;
        listener = builder.listener;
        lock = this;
        url = builder.url;
        method = builder.path;
        headers = builder.interceptors;
        requestSpec = builder.request;
        request = builder.requestInfo;
        tag = builder.tag;
    }

    private void downloadSegment(UrlRotator.UrlEntry entry) throws ServerException, ResponseException, CacheFile.CacheFileException, IOException {
        File file = resolver.getFile(method);
        long existingSize = file.length();
        if (maxLength > 0 && existingSize >= maxLength) {
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", ""))
                        .append(method).append(StringDecoder.decode("", "")).append(existingSize)
                        .append(StringDecoder.decode("", "")).append(maxLength);
            }
            return;
        }
        int networkType = getNetworkType();
        LoadRequest zoomState = config.find(method, networkType);
        if (zoomState != null && existingSize >= zoomState.width) {
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", ""))
                        .append(method);
            }
            return;
        }
        checkCancelled();

        int downloaded = (int) existingSize;
        TrackSource source = executeRequest(entry, downloaded, maxLength, StringDecoder.decode("", ""));
        if (source == null) return;

        boolean success = false;
        CacheFile raf = null;
        try {
            checkCancelled();
            boolean requireRange = (request == null && SdkManager.enabled);
            String validationError = NetworkUtils.checkResponse(source, requireRange, true);
            if (validationError != null) {
                throw new CacheException(validationError + StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + entry);
            }

            int currentLength = NetworkUtils.getContentLength(source);
            if (zoomState != null && zoomState.width != currentLength) {
                if (SdkManager.debugEnabled) {
                    StringDecoder.decode("", "");
                    new StringBuilder()
                            .append(StringDecoder.decode("", ""))
                            .append(zoomState.width).append(StringDecoder.decode("", "")).append(currentLength)
                            .append(StringDecoder.decode("", "")).append(method);
                }
                throw new ResponseException(StringDecoder.decode("", "") +
                        zoomState.width + StringDecoder.decode("", "") + currentLength +
                        StringDecoder.decode("", "") + url + StringDecoder.decode("", "") + entry +
                        StringDecoder.decode("", "") + zoomState.body);
            }

            NetworkUtils.getOrCreateRecord(source, config, method, networkType);
            LoadRequest refreshedRecord = config.find(method, networkType);
            int targetSize = refreshedRecord == null ? 0 : refreshedRecord.width;

            InputStream inputStream = source.openStream();
            raf = new CacheFile(file, StringDecoder.decode(SdkManager.isReady ? "" : "", ""));
            raf.seek(existingSize);

            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", ""))
                        .append(existingSize);
            }

            byte[] buffer = new byte[8192];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead < 0) break;

                checkCancelled();
                if (bytesRead > 0) {
                    raf.write(buffer, bytesRead);
                    downloaded += bytesRead;
                    if (request != null) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                    attemptCount.addAndGet(bytesRead);
                    updateProgress(targetSize, downloaded);
                }

                // Stop once the configured length is reached; the download is then not treated as complete
                if (maxLength > 0 && downloaded >= maxLength) {
                    if (SdkManager.debugEnabled) {
                        StringDecoder.decode("", "");
                        new StringBuilder()
                                .append(StringDecoder.decode("", ""))
                                .append(downloaded).append(StringDecoder.decode("", ""))
                                .append(maxLength);
                    }
                    return;
                }
                checkCancelled();
            }

            success = true;
            finish();
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        } finally {
            NetworkUtils.closeQuietly(source.openStream());
            if (raf != null) {
                NetworkUtils.closeQuietly(raf.file);
            }
            if (!success) {
                cancel();
                if (SdkManager.debugEnabled) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
        }
    }

    private boolean downloadWithRetry() throws ServerException {
        while (requestSpec.hasNext()) {
            checkCancelled();
            UrlRotator.UrlEntry entry = requestSpec.next();
            try {
                downloadSegment(entry);
                return true;
            } catch (CacheException igore) {
                entry.markFailed();
            } catch (IOException io) {
                if (io instanceof SocketTimeoutException) {
                    entry.markSecondary();
                }
                if (isCancelled()) {
                    if (SdkManager.debugEnabled) {
                        String filterMsg = StringDecoder.decode("", "");
                        if (filterMsg.equalsIgnoreCase(io.getMessage())) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            continue;
                        }
                        StringDecoder.decode("", "");
                        Log.getStackTraceString(io);
                    }
                    continue;
                }
            } catch (CacheFile.CacheFileException file) {
                storedError = file;
                Boolean.valueOf(isWifi());
                String currentUrl = url;
                return false;
            } catch (ResponseException valid) {
                fileError = valid;
                if (SdkManager.debugEnabled) {
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(valid);
                }
                return false;
            } catch (Throwable other) {
                if (SdkManager.debugEnabled) {
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(other);
                }
                return false;
            }
            Boolean.valueOf(isWifi());
            String currentUrl = url;
        }
        return false;
    }

    @Override
    public final void run() {
        resolver.onStart(method);
        long startTime = SystemClock.elapsedRealtime();
        try {
            downloadWithRetry();
        } catch (ServerException e) {
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                Log.getStackTraceString(e);
            }
        } catch (com.android.sdk.adnet.err.a e) {
            e.printStackTrace();
        } catch (VAdError e) {
            e.printStackTrace();
        } catch (Throwable t) {
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                Log.getStackTraceString(t);
            }
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        totalBytes.set(duration);
        resolver.onFinish(method);
        if (listener != null) {
            listener.onComplete(this);
        }
    }

    public interface CompletionListener {
        void onComplete(SegmentDownloader downloader);
    }

    public static final class Builder {

        public CompletionListener listener;
        String url;
        String path;
        FileResolver headers;
        RecordCache callback;
        public UrlRotator request;
        public List<LinkConfig.LinkParam> interceptors;
        LinkConfig requestInfo;
        public int maxLength;
        public Object tag;

        public final Builder setHeaders(FileResolver resolver) {
            if (resolver == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            headers = resolver;
            return this;
        }

        public final Builder setCallback(RecordCache recordCache) {
            if (recordCache == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.callback = recordCache;
            return this;
        }

        public final Builder setUrl(String s) {
            if (TextUtils.isEmpty(s)) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            url = s;
            return this;
        }

        public final SegmentDownloader build() {
            if (headers == null || callback == null || TextUtils.isEmpty(url) ||
                    TextUtils.isEmpty(path) || request == null) {
                throw new IllegalArgumentException();
            }
            return new SegmentDownloader(this);
        }

        public final Builder setPath(String s) {
            if (TextUtils.isEmpty(s)) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.path = s;
            return this;
        }
    }
}
