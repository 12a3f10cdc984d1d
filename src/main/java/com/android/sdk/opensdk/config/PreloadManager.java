package com.android.sdk.opensdk.config;

import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.quariza.frostrune.BackoffPolicy;
import com.quariza.frostrune.Columns;
import com.quariza.frostrune.FileLruCache;
import com.quariza.frostrune.FileResolver;
import com.quariza.frostrune.FileStorage;
import com.quariza.frostrune.HashUtil;
import com.quariza.frostrune.LocalSocketServer;
import com.quariza.frostrune.NetworkUtils;
import com.quariza.frostrune.RecordCache;
import com.quariza.frostrune.SdkManager;
import com.quariza.frostrune.SegmentDownloader;
import com.quariza.frostrune.StringDecoder2;
import com.quariza.frostrune.UrlRotator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PreloadManager {

    private static volatile PreloadManager instance;

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    final PreloadManager t = new PreloadManager();
                    instance = t;
                }
            }
        }
        return instance;
    }
    /**
     * 缓存路径
     */
    private volatile FileStorage internalDir;
    public volatile FileLruCache externalDir;
    public volatile RecordCache callback;
    private volatile String networkType;
    private volatile boolean networkFlag;
    public volatile BackoffPolicy internalStore;
    public volatile BackoffPolicy externalStore;
    public volatile int defaultSize = 160 * 1024;
    /**
     * 预加载任务列表
     */
    final SparseArray<Map<String, SegmentDownloader>> cachesByType = new SparseArray<>(2);
    /**
     * 待加载的
     */
    private final HashSet<PreloadRequest> pendingRequests = new HashSet<>();
    private final SegmentDownloader.CompletionListener taskListener = new SegmentDownloader.CompletionListener() {
        @Override
        public final void onComplete(final SegmentDownloader downloader) {
            final int type = downloader.getNetworkType();
            synchronized (cachesByType) {
                Map<String, SegmentDownloader> cache = cachesByType.get(type);
                if (cache != null) {
                    cache.remove(downloader.method);
                }
            }
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                new StringBuilder().append(StringDecoder2.decode("", "")).append(downloader.method);
            }
        }
    };
    private final TaskQueue<Runnable> taskQueue = new TaskQueue<>();
    private final ExecutorService executor;

    private PreloadManager() {
        final TaskQueue<Runnable> queue = taskQueue;
        final int cpuThreadNum = NetworkUtils.getCpuCount();
        final int maxThreads = cpuThreadNum <= 0 ? 1 : cpuThreadNum > 4 ? 4 : cpuThreadNum;
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, maxThreads, 60L, TimeUnit.SECONDS, queue,
                new ThreadFactory() {
                    @Override
                    public final Thread newThread(Runnable r) {
                        final Thread thread = new Thread(r) {
                            public final void run() {
                                try {
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                super.run();
                            }
                        };
                        thread.setName(StringDecoder2.decode("", "") + thread.getId());
                        thread.setDaemon(true);
                        if (SdkManager.debugEnabled) {
                            StringDecoder2.decode("", "");
                            new StringBuilder().append(StringDecoder2.decode("", "")).append(thread.getName());
                        }
                        return thread;
                    }
                }, new RejectedExecutionHandler() {
            @Override
            public final void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
                try {
                    queue.offerFirst(task);
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        StringDecoder2.decode("", "");
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        );
        this.executor = executor;
        synchronized (queue) {
            if (queue.executor != null) {
                throw new IllegalStateException(StringDecoder2.decode("", ""));
            }
            if (executor == null) {
                throw new NullPointerException(StringDecoder2.decode("", ""));
            }
            queue.executor = executor;
        }
        cachesByType.put(0, new HashMap<String, SegmentDownloader>());
        cachesByType.put(1, new HashMap<String, SegmentDownloader>());
    }

    public final void preload(boolean external, int maxSize, String url, String... urls) {
        doPreload(false, external, maxSize, url, null, urls);
    }

    private void doPreload(boolean compatible, boolean external, int maxSize, String url, Map<String, String> header, String... urls) {
        if (SdkManager.debugEnabled) {
            StringDecoder2.decode("", "");
            StringDecoder2.decode("", "");
        }
        final FileResolver r = compatible ? internalDir : externalDir;
        final RecordCache callback = this.callback;
        if (r == null || callback == null) {
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                StringDecoder2.decode("", "");
            }
            return;
        }
        if (TextUtils.isEmpty(url) || urls == null || urls.length <= 0) {
            return;
        }
        maxSize = maxSize > 0 ? maxSize : this.defaultSize;
        final String path;
        if (external) {
            path = url;
        } else {
            path = HashUtil.hash(url);
        }

        final File target = r.getDirectory(path);
        if (target != null && target.length() >= maxSize) {
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                new StringBuilder().append(StringDecoder2.decode("", ""))
                        .append(target.length()).append(StringDecoder2.decode("", ""))
                        .append(maxSize);
            }
            return;
        }
        if (LocalSocketServer.getInstance().containsFile(Columns.boolToInt(compatible), path)) {
            if (SdkManager.debugEnabled) {
                StringDecoder2.decode("", "");
                new StringBuilder().append(StringDecoder2.decode("", "")).append(url);
            }
            return;
        }
        final SegmentDownloader task;
        synchronized (cachesByType) {
            // external type is zero
            // internal type is 1
            final Map<String, SegmentDownloader> cache = cachesByType.get(compatible ? 1 : 0);
            if (cache.containsKey(path)) {
                return;
            }
            final PreloadRequest request = new PreloadRequest(compatible, external, maxSize, url, header, urls);
            final String networkType = this.networkType;
            if (networkType != null) {
                final int policy = SdkManager.defaultLogLevel;
                if (policy == 3) {
                    synchronized (pendingRequests) {
                        pendingRequests.add(request);
                    }
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        new StringBuilder().append(StringDecoder2.decode("", "")).append(url)
                                .append(StringDecoder2.decode("", ""));
                    }
                    return;
                } else if (policy == 2) {
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        new StringBuilder().append(StringDecoder2.decode("", "")).append(url);
                    }
                    return;
                } else if (policy == 1) {
                    if (networkFlag == compatible && networkType.equals(path)) {
                        if (SdkManager.debugEnabled) {
                            StringDecoder2.decode("", "");
                            new StringBuilder().append(StringDecoder2.decode("", "")).append(url)
                                    .append(StringDecoder2.decode("", ""));
                        }
                        return;
                    }
                }
            }
            final List<LinkConfig.LinkParam> paramList = NetworkUtils.filterParams(NetworkUtils.toLinkParams(header));
            final List<LinkConfig.LinkParam> list;
            if (paramList != null) {
                list = new ArrayList<>(paramList.size());
                final int length = paramList.size();
                for (int index = 0; index < length; index++) {
                    final LinkConfig.LinkParam param = paramList.get(index);
                    if (param != null) {
                        list.add(new LinkConfig.LinkParam(param.name, param.value));
                    }
                }
            } else {
                list = null;
            }

            final SegmentDownloader.Builder builder = new SegmentDownloader.Builder().setHeaders(r).setCallback(callback).setUrl(url).setPath(path);
            builder.request = new UrlRotator(NetworkUtils.filterSupported(urls));
            builder.interceptors = list;
            builder.maxLength = maxSize;
            builder.listener = taskListener;
            builder.tag = request;
            task = builder.build();
            cache.put(path, task);
        }
        executor.execute(task);
    }

    public final void onNetworkChanged(final boolean type, String network) {
        networkType = network;
        networkFlag = type;
        if (SdkManager.debugEnabled) {
            StringDecoder2.decode("", "");
            new StringBuilder().append(StringDecoder2.decode("", "")).append(network);
        }
        if (network == null) {
            HashSet<PreloadRequest> requests = null;
            synchronized (pendingRequests) {
                if (!pendingRequests.isEmpty()) {
                    requests = new HashSet<>(pendingRequests);
                    pendingRequests.clear();
                }
            }
            if (requests != null) {
                for (final PreloadRequest request : requests) {
                    doPreload(request.internal, request.rawKey, request.maxSize, request.url, request.headers, request.urls);
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        new StringBuilder().append(StringDecoder2.decode("", "")).append(request.url);
                    }
                }
            }
            return;
        }
        HashSet<SegmentDownloader> pendings = null;
        final int policy = SdkManager.defaultLogLevel;
        if (policy == 3 || policy == 2) {
            synchronized (cachesByType) {
                final int length = cachesByType.size();
                for (int index = 0; index < length; index++) {
                    final int key = cachesByType.keyAt(index);
                    final Map<String, SegmentDownloader> cache = cachesByType.get(key);
                    if (cache != null) {
                        final Collection<SegmentDownloader> values = cache.values();
                        if (values != null && !values.isEmpty()) {
                            if (pendings == null) {
                                pendings = new HashSet<>();
                            }
                            pendings.addAll(values);
                        }
                        cache.clear();
                    }
                }
            }
            if (pendings != null && !pendings.isEmpty()) {
                for (SegmentDownloader task : pendings) {
                    task.cancel();
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        new StringBuilder().append(StringDecoder2.decode("", "")).append(task.taskId);
                    }
                }
                if (policy == 3) {
                    synchronized (pendingRequests) {
                        for (SegmentDownloader task : pendings) {
                            final PreloadRequest request = (PreloadRequest) task.tag;
                            if (request != null) {
                                pendingRequests.add(request);
                            }
                        }
                    }
                }
            }
        } else if (policy == 1) {
            SegmentDownloader task = null;
            synchronized (cachesByType) {
                final Map<String, SegmentDownloader> cache = cachesByType.get(Columns.boolToInt(type));
                if (cache != null) {
                    task = cache.remove(network);
                }
            }
            if (task != null) {
                task.cancel();
            }
        }
    }

    public final void cancelAll() {
        NetworkUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                final List<SegmentDownloader> tasks = new ArrayList<>();
                synchronized (cachesByType) {
                    final int length = cachesByType.size();
                    for (int index = 0; index < length; index++) {
                        final int key = cachesByType.keyAt(index);
                        final Map<String, SegmentDownloader> cache = cachesByType.get(key);
                        if (cache != null) {
                            tasks.addAll(cache.values());
                            cache.clear();
                        }
                    }
                    taskQueue.clear();
                }
                for (SegmentDownloader task : tasks) {
                    task.cancel();
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        new StringBuilder().append(StringDecoder2.decode("", "")).append(task)
                                .append(StringDecoder2.decode("", ""));
                    }
                }
            }
        });
    }

    static final class TaskQueue<T> extends LinkedBlockingDeque<T> {
        ThreadPoolExecutor executor;

        // Refusing the task while all threads are busy and the pool can still grow makes the executor start a new thread.
        @Override
        public final boolean offer(T t) {
            synchronized (this) {
                final ThreadPoolExecutor executor = this.executor;
                final int poolSize = executor.getPoolSize();
                final int activeCount = executor.getActiveCount();
                final int maximumPoolSize = executor.getMaximumPoolSize();
                if (activeCount >= poolSize && poolSize < maximumPoolSize) {
                    if (SdkManager.debugEnabled) {
                        StringDecoder2.decode("", "");
                        StringDecoder2.decode("", "");
                    }
                    return false;
                }
            }
            return super.offerFirst(t);
        }
    }

    /**
     * 表达任务的重加载信息
     */
    static final class PreloadRequest {

        final boolean internal;
        final boolean rawKey;
        final int maxSize;
        final String url;
        final Map<String, String> headers;
        final String[] urls;

        PreloadRequest(boolean internal, boolean rawKey, int maxSize, String url, Map<String, String> headers, String[] urls) {
            this.internal = internal;
            this.rawKey = rawKey;
            this.maxSize = maxSize;
            this.url = url;
            this.headers = headers;
            this.urls = urls;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            final PreloadRequest r = (PreloadRequest) o;
            if (internal != r.internal) {
                return false;
            }
            if (rawKey != r.rawKey) {
                return false;
            }
            return maxSize == r.maxSize && url.equals(r.url);
        }

        @Override
        public final int hashCode() {
            int result = internal ? 1 : 0;
            result = 31 * result + (rawKey ? 1 : 0);
            result = 31 * result + maxSize;
            result = 31 * result + url.hashCode();
            return result;
        }
    }
}
