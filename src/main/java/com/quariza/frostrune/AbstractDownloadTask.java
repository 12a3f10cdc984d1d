package com.quariza.frostrune;

import com.android.sdk.opensdk.config.LinkConfig;
import com.android.sdk.opensdk.config.PreloadManager;
import com.android.sdk.opensdk.config.errors.ServerException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractDownloadTask implements PendingTask {
    private static final AtomicLong idCounter = new AtomicLong();

    public final long taskId;
    protected final RecordCache config;
    protected final AtomicInteger attemptCount;
    protected final AtomicLong totalBytes;

    public volatile String url;
    public volatile String method;
    protected volatile LinkConfig request;
    protected volatile UrlRotator requestSpec;
    protected volatile FileResolver resolver;
    protected volatile List<LinkConfig.LinkParam> headers;

    protected volatile boolean cancelled; // 标记任务是否被取消
    private final AtomicInteger state; // 0=未开始,1=已取消,2=已完成
    private int lastProgress; // 上次进度百分比
    protected Marker callback;

    public AbstractDownloadTask(FileResolver resolver, RecordCache config) {
        this.attemptCount = new AtomicInteger();
        this.totalBytes = new AtomicLong();
        this.cancelled = false;
        this.state = new AtomicInteger(0);
        this.lastProgress = -1;
        this.taskId = idCounter.incrementAndGet();
        this.resolver = resolver;
        this.config = config;
    }


    protected final TrackSource executeRequest(UrlRotator.UrlEntry entry, int start, int end, String requestType) throws IOException {
        SharedInstance.InstanceHolder.init();
        HttpDownloader downloader = new HttpDownloader();
        HttpResponse2 response = new HttpResponse2();
        // 请求头集合
        Map<String, String> headers = new HashMap<>();

        response.statusMessage = entry.url;
        response.mode = 0;
        if (StringDecoder.decode("", "").equalsIgnoreCase(requestType)) {
            response.mode = 4;
        }

        // 其他请求头
        List<LinkConfig.LinkParam> list = this.headers;
        if (list != null && !list.isEmpty()) {
            for (LinkConfig.LinkParam param : list) {
                if (!StringDecoder.decode("", "").equalsIgnoreCase(param.name)
                        && !StringDecoder.decode("", "").equalsIgnoreCase(param.name)
                        && !StringDecoder.decode("", "").equalsIgnoreCase(param.name)
                        && !StringDecoder.decode("", "").equalsIgnoreCase(param.name)) {
                    headers.put(param.name, param.value);
                }
            }
        }

        // 请求头的设置 -- 范围参数
        String range = NetworkUtils.formatRange(start, end);
        if (range != null) {
            headers.put(StringDecoder.decode("", ""), range);
        }

        if (SdkManager.initDone) {
            headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        PreloadManager sdkConfig = PreloadManager.getInstance();
        LocalSocketServer socketServer = LocalSocketServer.getInstance();
        boolean noRequest = this.request == null;
        BackoffPolicy holder;
        if (noRequest) {
            holder = sdkConfig.internalStore;
        } else {
            holder = socketServer.startListener;
        }

        BackoffPolicy holder1;
        if (noRequest) {
            holder1 = sdkConfig.externalStore;
        } else {
            holder1 = socketServer.stopListener;
        }

        if (holder != null || holder1 != null) {
            if (holder != null) {
                response.rangeStart = holder.nextDelay(entry.position);
            }

            if (holder1 != null) {
                response.rangeEnd = holder1.nextDelay(entry.position);
            }
        }

        // 响应对象的设置
        response.headers = headers;

        if (this.cancelled) {
            this.cancelled = false;
            return null;
        } else {
            return downloader.intercept(response);
        }
    }

    public void cancel() {
        this.state.compareAndSet(0, 1);
    }

    public final boolean isCancelled() {
        return this.state.get() == 1;
    }

    protected final void finish() {
        this.state.compareAndSet(0, 2);
    }

    public final boolean isFinished() {
        return this.state.get() == 2;
    }

    protected final void checkCancelled() throws ServerException {
        if (this.isCancelled()) {
            throw new ServerException();
        }
    }

    public final int getNetworkType() {
        if (this.request != null) {
            return this.request.spec.flag;
        } else {
            return this.resolver instanceof FileStorage ? 1 : 0;
        }
    }

    protected final boolean isWifi() {
        return this.getNetworkType() == 1;
    }

    protected final void updateProgress(int total, int current) {
        if (total <= 0 || current < 0) return;

        int logLevel = SdkManager.logLevel;
        int networkType = getNetworkType();

        if (logLevel != 1) {
            if (logLevel == 2) {
                if (networkType != 1) return; // 只允许 Wi-Fi 报告
            } else {
                return; // 其他情况不报告
            }
        }

        int progress = (int) ((current / (float) total) * 100);
        if (progress > 100) progress = 100;

        synchronized (this) {
            if (progress <= this.lastProgress) {
                return; // 避免重复或倒退的进度
            }
            this.lastProgress = progress;
        }

        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    UrlRotator rotator = requestSpec;
                    int progress = lastProgress;
                }
            }
        });
    }
}
