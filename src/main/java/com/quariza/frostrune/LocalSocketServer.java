package com.quariza.frostrune;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalSocketServer {
    private static volatile LocalSocketServer instance;

    public volatile FileLruCache connectionListener;
    public volatile RecordCache requestHandler;
    public volatile BackoffPolicy startListener;
    public volatile BackoffPolicy stopListener;
    /** 0 not started, 1 accepting, 2 stopped. */
    public final AtomicInteger state = new AtomicInteger(0);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public volatile String endpoint;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<CacheDownloadTask> running =
            java.util.Collections.newSetFromMap(new ConcurrentHashMap<CacheDownloadTask, Boolean>());

    private final CacheDownloadTask.Listener taskListener = new CacheDownloadTask.Listener() {
        @Override
        public void onStart(CacheDownloadTask task) {
            running.add(task);
        }

        @Override
        public void onFinish(CacheDownloadTask task) {
            running.remove(task);
        }
    };

    public final Runnable acceptLoop = new Runnable() {
        @Override
        public void run() {
            ServerSocket server;
            try {
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                state.set(2);
                return;
            }
            endpoint = "127.0.0.1:" + server.getLocalPort();
            state.set(1);
            while (state.get() == 1) {
                try {
                    Socket socket = server.accept();
                    CacheDownloadTask.TaskArgs args = new CacheDownloadTask.TaskArgs();
                    args.resolver = connectionListener;
                    args.request = requestHandler;
                    args.executor = executor;
                    args.socket = socket;
                    args.listener = taskListener;
                    executor.execute(new CacheDownloadTask(args));
                } catch (Throwable e) {
                    state.set(2);
                }
            }
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    };

    public static LocalSocketServer getInstance() {
        if (instance == null) {
            synchronized (LocalSocketServer.class) {
                if (instance == null) {
                    instance = new LocalSocketServer();
                }
            }
        }
        return instance;
    }

    /** Whether a proxy task of cache {@code type} is serving {@code key} now. */
    public boolean containsFile(int type, String key) {
        for (CacheDownloadTask task : running) {
            if (task.getNetworkType() == type && key.equals(task.method)) {
                return true;
            }
        }
        return false;
    }
}
