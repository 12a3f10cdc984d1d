package com.quariza.frostrune;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class DownloadConfig {
    final Context context;  // 上下文
    DownloadTaskStore downloader;
    DownloadTaskStore2 logger;
    StringPairMapper database;
    DownloadTaskFactory cache;
    public DownloadConnector notifier;
    IndexResolver dispatcher;
    InfoSource fileFilter;
    TaskEventListener network;

    boolean debug;
    int threadCount;
    int retryCount;

    // 线程池
    ExecutorService primaryExecutor;
    ExecutorService secondaryExecutor;
    ExecutorService tertiaryExecutor;

    public DownloadConfig(Context context) {
        this.context = context;
    }
}
