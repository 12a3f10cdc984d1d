package com.quariza.frostrune;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public class HandlerWorker<T> {

    private AtomicBoolean running;
    private Handler handler;
    private BatchUploader<T> uploader;
    private EventStore<T> eventStore;
    private DataStore<T> dataStore;
    private BatchUploader.BatchConfig batchConfig;
    private BatchUploader.ConnectionChecker connectionChecker;

    HandlerWorker() {}

    public HandlerWorker(EventStore<T> eventStore,
            DataStore<T> dataStore,
            BatchUploader.BatchConfig batchConfig,
            BatchUploader.ConnectionChecker connectionChecker
    ) {
        uploader = new BatchUploader<>(
                eventStore, dataStore, batchConfig, connectionChecker);
        this.eventStore = eventStore;
        this.dataStore = dataStore;
        this.batchConfig = batchConfig;
        this.connectionChecker = connectionChecker;
        running = new AtomicBoolean(false);
    }


    public synchronized void start() {
        if ((null != running && running.get()) || null != uploader.getLooper()) {
            return;
        }

        if (null != running && !running.getAndSet(true)) {
            if (uploader.getState() != Thread.State.NEW) {
                uploader = new BatchUploader<>(
                        eventStore, dataStore, batchConfig, connectionChecker);
            }
            uploader.start();
            handler = new Handler(uploader.getLooper(), uploader);
            Message message = handler.obtainMessage();
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    public void post(T payload) {
        if (!running.get()) {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = payload;
        handler.sendMessage(message);
    }

    public void stop() {
        this.running.set(false);
        uploader.quit();
        handler.removeCallbacksAndMessages(null);
    }

    public static class NoOpWorker extends HandlerWorker {

        private static volatile NoOpWorker instance;

        NoOpWorker() {}

        public static NoOpWorker getInstance() {
            if (null == instance) {
                synchronized (NoOpWorker.class) {
                    if (null == instance) {
                        instance = new NoOpWorker();
                    }
                }
            }
            return instance;
        }

        @Override
        public final synchronized void start() {
        }

        @Override
        public final void post(Object payload) {
        }

        @Override
        public final void stop() {
        }
    }
}
