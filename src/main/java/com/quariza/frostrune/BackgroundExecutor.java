package com.quariza.frostrune;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class BackgroundExecutor {
    private static ExecutorService executor;

    static synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    static synchronized void execute(Runnable task) {
        executor.execute(task);
    }
}
