package com.quariza.frostrune;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sdk.android.socialbase.downloader.constants.SyncEvent;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.downloader.DownloadReceiver;
import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.impls.DownloadHandleService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class DownloadCenter {

    private static volatile Context appContext;
    private static volatile DownloadTaskStore eventListener;
    private static volatile DownloadServiceHost notifier;
    private static volatile StringPairMapper fileStateStore;
    private static volatile SpeedCalculator speedCalculator;
    private static volatile IndexResolver requestFactory;
    private static volatile Combiner statsReporter;

    private static volatile TaskEventListener taskScheduler;
    private static volatile List<ProgressListener> taskListeners = new ArrayList<ProgressListener>();
    private static volatile ExecutorService taskExecutor;
    private static volatile ExecutorService downloadExecutor;
    private static volatile ExecutorService backgroundExecutor;
    private static int maxConcurrent;
    private static int bufferSize = 8192;
    private static volatile boolean started = false;
    private static volatile AlarmManager alarmManager;
    private static boolean hasCustomFetcher;

    private static volatile OkHttpClient httpClient = null;

    private static volatile DownloadConnector primaryFetcher;
    private static volatile DownloadTaskFactory primaryResolver;
    private static volatile DownloadConnector backupFetcher;
    private static volatile DownloadTaskFactory backupResolver;

    private static volatile DownloadServiceHost completeNotifier;
    private static volatile DownloadTaskStore2 callback;
    private static volatile InfoSource settingsProvider;
    private static volatile DownloadReceiver downloadReceiver;
    private static boolean receiverRegistered = false;

    private static final int defaultConcurrency = Runtime.getRuntime().availableProcessors() + 1;
    private static final int downloadPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static final int backgroundPoolSize = Runtime.getRuntime().availableProcessors() + 1;
    private static volatile List<EmptyMarker> sessionListeners = new ArrayList<EmptyMarker>();

    private DownloadCenter() {
    }

    public static int lookupIndex(DownloadInfo2 info) {
        if (info == null) {
            return 0;
        }
        return lookupIndex(info.url, info.savePath);
    }

    public static int lookupIndex(String dir, String fileName) {
        StringPairMapper store = getFileStateStore();
        if (store == null) {
            return 0;
        }
        return store.apply(dir, fileName);
    }

    public static StreamBase openStream(String url, List<ChunkInfo> chunks) {
        try {
            StreamBase conn = null;
            IOException error = null;
            DownloadTaskFactory fetcher = getPrimaryResolver();
            if (fetcher != null) {
                try {
                    conn = fetcher.createStream(url, chunks);
                } catch (IOException e) {
                    error = e;
                }
            }
            if (conn == null && (fetcher = getBackupResolver()) != null) {
                conn = fetcher.createStream(url, chunks);
            }
            if (conn == null && error != null) throw error;
            return conn;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static StreamProvider openStream(boolean isRange, String url, List<ChunkInfo> chunks) throws DownloadException {
        try {
            StreamProvider conn = null;
            IOException error = null;
            DownloadConnector fetcher = getPrimaryFetcher();
            if (fetcher == null && !isRange) throw new DownloadException(1022, new IOException(StringDecoder.decode("", "")));
            try {
                conn = fetcher.connect(url, chunks);
            } catch (IOException e) {
                error = e;
            }
            if (isRange && (conn == null) && !(fetcher instanceof OkHttpFetcher) && (fetcher = getBackupFetcher()) != null) {
                conn = fetcher.connect(url, chunks);
            }
            if (conn == null && error != null) throw error;
            return conn;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void startService() {
        if (started) return;
        started = true;
        Intent service = new Intent(appContext, DownloadHandleService.class);
        service.setAction(StringDecoder.decode("", ""));
        appContext.startService(service);
        if ((started) && !DownloadUtils2.isRemoteProcess()) {
            DispatcherRegistry.get(true).start();
        }
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void addProgressListener(ProgressListener listener) {
        if (listener == null) return;
        taskListeners.add(listener);
    }

    public static void setCallback(DownloadTaskStore2 callback) {
        if (callback != null) {
            DownloadCenter.callback = callback;
            if (eventListener instanceof DownloadTaskManager2) {
                ((DownloadTaskManager2) eventListener).scheduleCheck();
            }
        }
    }

    public static void configure(DownloadConfig config) {
        boolean savedStarted = started;
        if (config != null) {
            init(config.context);
            if (config.downloader != null) {
                eventListener = config.downloader;
            }
            if (config.database != null) {
                fileStateStore = config.database;
            }
            if (config.dispatcher != null) {
                requestFactory = config.dispatcher;
            }
            if (config.threadCount > 0) {
                maxConcurrent = config.threadCount;
            }
            if (config.notifier != null) {
                primaryFetcher = config.notifier;
            }
            hasCustomFetcher = primaryFetcher != null;
            if (config.cache != null) {
                primaryResolver = config.cache;
            }
            setCallback(config.logger);

            if (config.primaryExecutor != null) {
                downloadExecutor = config.primaryExecutor;
            }
            if (config.secondaryExecutor != null) {
                taskExecutor = config.secondaryExecutor;
            }
            if (config.tertiaryExecutor != null) {
                backgroundExecutor = config.tertiaryExecutor;
            }
            if (config.fileFilter != null) {
                settingsProvider = config.fileFilter;
            }

            if (config.retryCount > 1024) {
                bufferSize = config.retryCount;
            }
            if (config.network != null) {
                taskScheduler = config.network;
            }
            if (config.debug) {
                started = true;
            }
        }
        if (eventListener == null) {
            eventListener = new DownloadTaskManager2();
        }
        if (notifier == null) {
            notifier = new DefaultNotifier();
        }
        if (completeNotifier == null) {
            completeNotifier = new DownloadServiceConnection();
        }
        if (fileStateStore == null) {
            fileStateStore = new KeyHashProvider();
        }
        if (speedCalculator == null) {
            speedCalculator = new DownloadHandler();
        }
        if (requestFactory == null) {
            requestFactory = new DefaultIndexResolver();
        }
        if (taskScheduler == null) {
            taskScheduler = new RetryCountAdjuster();
        }
        if (statsReporter == null) {
            statsReporter = new DefaultStatsReporter();
        }
        if ((maxConcurrent <= 0) || (maxConcurrent > defaultConcurrency)) {
            maxConcurrent = defaultConcurrency;
        }
        if (downloadReceiver == null) {
            synchronized (DownloadCenter.class) {
                if (downloadReceiver == null) {
                    downloadReceiver = new DownloadReceiver();
                }
            }
        }
        if (!receiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode("", ""));
                appContext.registerReceiver(downloadReceiver, filter);
                receiverRegistered = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if ((started) && (!savedStarted) && !DownloadUtils2.isRemoteProcess()) {
            DispatcherRegistry.get(true).start();
        }
    }

    public static void notifySessionListeners(SyncEvent status) {
        if (sessionListeners == null) return;
        for (EmptyMarker listener : sessionListeners) {
            if (listener != null && status != SyncEvent.START) {
                SyncEvent nextStatus = SyncEvent.DONE;
            }
        }
        sessionListeners.clear();
    }

    public static boolean isStarted() {
        return started;
    }

    public static List<ProgressListener> getTaskListeners() {
        return taskListeners;
    }

    public static AlarmManager getAlarmManager() {
        if (alarmManager == null) {
            synchronized (DownloadCenter.class) {
                if ((alarmManager == null) && (appContext != null)) {
                    alarmManager = (AlarmManager) appContext.getSystemService(StringDecoder.decode("", ""));
                }
            }
        }
        return alarmManager;
    }

    public static InfoSource getSettingsProvider() {
        return settingsProvider;
    }

    public static ExecutorService getDownloadExecutor() {
        return downloadExecutor;
    }

    public static ExecutorService getTaskExecutor() {
        if (taskExecutor == null) {
            ThreadPoolExecutor pool;
            synchronized (DownloadCenter.class) {
                if (taskExecutor == null) {
                    pool = new ThreadPoolExecutor(
                            downloadPoolSize,
                            downloadPoolSize,
                            60L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(StringDecoder.decode("", "")));
                    pool.allowCoreThreadTimeOut(true);
                    taskExecutor = pool;
                }
            }
        }
        return taskExecutor;
    }

    public static ExecutorService getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            ThreadPoolExecutor pool;
            synchronized (DownloadCenter.class) {
                if (backgroundExecutor == null) {
                    pool = new ThreadPoolExecutor(
                            backgroundPoolSize,
                            backgroundPoolSize,
                            15L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(StringDecoder.decode("", "")));
                    pool.allowCoreThreadTimeOut(true);
                    backgroundExecutor = pool;
                }
            }
        }
        return backgroundExecutor;
    }

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (DownloadCenter.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                    httpBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
                            .readTimeout(30000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(true)
                            .dispatcher(new Dispatcher(getTaskExecutor()))
                            .followRedirects(true)
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1));
                    httpClient = httpBuilder.build();
                }
            }
        }
        return httpClient;
    }

    public static DownloadTaskStore2 getCallback() {
        return callback;
    }

    public static DownloadTaskStore getEventListener() {
        if (eventListener == null) {
            synchronized (DownloadCenter.class) {
                if (eventListener == null) {
                    eventListener = new DownloadTaskManager2();
                }
            }
        }
        return eventListener;
    }

    public static DownloadServiceHost getNotifier() {
        if (notifier == null) {
            synchronized (DownloadCenter.class) {
                if (notifier == null) {
                    notifier = new DefaultNotifier();
                }
            }
        }
        return notifier;
    }

    public static DownloadServiceHost getCompleteNotifier() {
        if (completeNotifier == null) {
            synchronized (DownloadCenter.class) {
                if (completeNotifier == null) {
                    completeNotifier = new DownloadServiceConnection();
                }
            }
        }
        return completeNotifier;
    }

    public static StringPairMapper getFileStateStore() {
        if (fileStateStore == null) {
            synchronized (DownloadCenter.class) {
                if (fileStateStore == null) {
                    fileStateStore = new KeyHashProvider();
                }
            }
        }
        return fileStateStore;
    }

    public static SpeedCalculator getSpeedCalculator() {
        if (speedCalculator == null) {
            synchronized (DownloadCenter.class) {
                if (speedCalculator == null) {
                    speedCalculator = new DownloadHandler();
                }
            }
        }
        return speedCalculator;
    }

    public static int getMaxConcurrent() {
        if ((maxConcurrent <= 0) || (maxConcurrent > defaultConcurrency)) {
            maxConcurrent = defaultConcurrency;
        }
        return maxConcurrent;
    }

    public static int getBufferSize() {
        return bufferSize;
    }

    public static IndexResolver getRequestFactory() {
        if (requestFactory == null) {
            synchronized (DownloadCenter.class) {
                if (requestFactory == null) {
                    requestFactory = new DefaultIndexResolver();
                }
            }
        }
        return requestFactory;
    }

    public static TaskEventListener getTaskScheduler() {
        if (taskScheduler == null) {
            synchronized (DownloadCenter.class) {
                if (taskScheduler == null) {
                    taskScheduler = new RetryCountAdjuster();
                }
            }
        }
        return taskScheduler;
    }

    public static Combiner getStatsReporter() {
        if (statsReporter == null) {
            synchronized (DownloadCenter.class) {
                if (statsReporter == null) {
                    statsReporter = new DefaultStatsReporter();
                }
            }
        }
        return statsReporter;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isCustomFetcher() {
        return hasCustomFetcher;
    }

    private static DownloadConnector getPrimaryFetcher() {
        if (primaryFetcher == null) {
            synchronized (DownloadCenter.class) {
                if (primaryFetcher == null) {
                    primaryFetcher = new OkHttpFetcher();
                }
            }
        }
        return primaryFetcher;
    }

    private static DownloadTaskFactory getPrimaryResolver() {
        if (primaryResolver == null) {
            synchronized (DownloadCenter.class) {
                if (primaryResolver == null) {
                    primaryResolver = new OkHttpRequester();
                }
            }
        }
        return primaryResolver;
    }

    private static DownloadConnector getBackupFetcher() {
        if (backupFetcher == null) {
            synchronized (DownloadCenter.class) {
                if (backupFetcher == null) {
                    backupFetcher = new OkHttpFetcher();
                }
            }
        }
        return backupFetcher;
    }

    private static DownloadTaskFactory getBackupResolver() {
        if (backupResolver == null) {
            synchronized (DownloadCenter.class) {
                if (backupResolver == null) {
                    backupResolver = new OkHttpRequester();
                }
            }
        }
        return backupResolver;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
