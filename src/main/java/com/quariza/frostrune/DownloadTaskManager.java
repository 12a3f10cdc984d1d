package com.quariza.frostrune;

import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.engine.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DownloadTaskManager {
    static final ThreadPoolExecutor fallbackExecutor = new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    final SparseArray<DownloadTask> tasks = new SparseArray<>();
    int enqueueCount;

    DownloadTaskManager(int maxConcurrent) {
        fallbackExecutor.setMaximumPoolSize(Math.max(maxConcurrent, 1));
        fallbackExecutor.setCorePoolSize(Math.max(maxConcurrent, 1));
    }

    synchronized List<Integer> getRunningTaskIds() {
        cleanup();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            ids.add(tasks.keyAt(i));
        }
        return ids;
    }

    synchronized boolean isRunning(int id) {
        DownloadTask task = tasks.get(id);
        return task != null && task.active.get();
    }

    /** Drops the tasks whose run has ended. */
    synchronized void cleanup() {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            DownloadTask task = tasks.valueAt(i);
            if (task == null || !task.active.get()) {
                tasks.removeAt(i);
            }
        }
    }

    /** Takes a task that has not started yet out of the executor queue. */
    static void removeTask(DownloadTask task) {
        ExecutorService executor = DownloadCenter.getDownloadExecutor();
        if (executor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) executor).remove(task);
        }
        fallbackExecutor.remove(task);
    }
}
