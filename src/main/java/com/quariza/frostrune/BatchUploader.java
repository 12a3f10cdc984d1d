package com.quariza.frostrune;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The event queue's worker thread: keeps each event in the store and in memory, and sends them to the
 * server in batches, when a batch is full or its interval has passed, retrying after a failure.
 * Messages: 5 start (load the stored events), 1 a new event, 2 send now.
 */
public class BatchUploader<T> extends HandlerThread implements Handler.Callback {

    private final EventStore<T> store;
    private final DataStore<T> dataStore;
    private final BatchConfig config;
    private final ConnectionChecker connectionChecker;
    private final List<T> pending = new ArrayList<>();
    private Handler handler;

    public BatchUploader(EventStore<T> store, DataStore<T> dataStore, BatchConfig config,
            ConnectionChecker connectionChecker) {
        super("event-uploader");
        this.store = store;
        this.dataStore = dataStore;
        this.config = config;
        this.connectionChecker = connectionChecker;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (handler == null) {
            handler = new Handler(getLooper(), this);
        }
        switch (msg.what) {
            case 5:
                pending.addAll(store.loadRecords());
                send();
                break;
            case 1:
                @SuppressWarnings("unchecked") T event = (T) msg.obj;
                store.insertRecord(event);
                pending.add(event);
                if (pending.size() >= config.batchSize) {
                    send();
                } else if (!handler.hasMessages(2)) {
                    handler.sendEmptyMessageDelayed(2, config.intervalMs);
                }
                break;
            case 2:
                send();
                break;
            default:
                return false;
        }
        return true;
    }

    private void send() {
        handler.removeMessages(2);
        if (pending.isEmpty()) {
            return;
        }
        List<T> batch = new ArrayList<>(pending);
        long now = System.currentTimeMillis();
        if (connectionChecker.isConnected() && dataStore != null && dataStore.uploadEvents(batch)) {
            pending.removeAll(batch);
            store.setAttemptCount(0);
            store.onBatchSent(batch, 0, now);
            return;
        }
        int attempts = store.getAttemptCount() + 1;
        store.setAttemptCount(attempts);
        store.markAttempt(attempts, now);
        handler.sendEmptyMessageDelayed(2, config.intervalMs);
    }

    public static class BatchConfig {
        public int batchSize = 10;
        public long intervalMs = 30_000;
    }

    public interface ConnectionChecker {
        boolean isConnected();
    }

}
