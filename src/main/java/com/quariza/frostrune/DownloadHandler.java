/*
 * Runs download tasks on shared executors and tracks them in one static DownloadTaskManager, which
 * each new handler replaces with a manager sized by DownloadCenter's max concurrency. enqueue
 * prepares a task, records it in the manager's map under the manager's lock, then submits it to
 * the download executor, or to the manager's fallback executor when that is null. A failed
 * submission is reported through StatsReporter with code 1003. pause and cancel take the same lock
 * to look a task up, flag it, stop its main and chunk workers, and drop it from the map.
 */
package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.constants.RunStatus;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.engine.DownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * 下载管理
 */
public final class DownloadHandler extends SpeedCalculator {
    private static DownloadTaskManager taskManager;

    /**
     * invokeAll blocks until every callable has finished; with no task executor available nothing
     * runs and the call returns at once.
     */
    public static void runAll(List<Callable<Object>> tasks) throws InterruptedException {
        ExecutorService executor = DownloadCenter.getTaskExecutor();
        if (executor != null) {
            executor.invokeAll(tasks);
        }
    }

    /**
     * Assigns the static field, so every handler instance shares whichever manager was built last.
     */
    public DownloadHandler() {
        int count = DownloadCenter.getMaxConcurrent();
        taskManager = new DownloadTaskManager(count);
    }

    @Override
    public final List<Integer> getRunningTaskIds() {
        return taskManager.getRunningTaskIds();
    }

    @Override
    public final void enqueue(DownloadTaskHolder holder) {
        if (holder == null) {
            return;
        }
        DownloadTask task = new DownloadTask(holder, handler);
        DownloadTaskManager manager = taskManager;
        // Preparation happens before the task is visible in the map or handed to any executor.
        task.runner.prepare();
        // Map writes hold the manager's monitor, the same lock pause and cancel use for lookups
        // and removals.
        synchronized (manager) {
            manager.tasks.put(task.info.getId(), task);
        }

        try {
            ExecutorService executor = DownloadCenter.getDownloadExecutor();
            if (executor != null) {
                executor.execute(task);
            } else {
                DownloadTaskManager.fallbackExecutor.execute(task);
            }
        } catch (Exception e) {
            DownloadTaskHolder failed = task.holder;
            if (failed != null) {
                StatsReporter.report(failed.errorInfo, failed.downloadInfo, new DownloadException(1003, e), failed.downloadInfo != null ? failed.downloadInfo.getId() : 0);
            }
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            DownloadTaskHolder failed = task.holder;
            if (failed != null) {
                StatsReporter.report(failed.errorInfo, failed.downloadInfo, new DownloadException(1003, StringDecoder2.decode("", "")),
                        failed.downloadInfo != null ? failed.downloadInfo.getId() : 0);
            }
            oom.printStackTrace();
        }
        // 每提交 500 个任务清理一次
        if (manager.enqueueCount >= 500) {
            // Counting from 0, calls 1 to 500 raise the counter to 500; call 501 runs cleanup and
            // resets it to 0 without incrementing.
            manager.cleanup();
            manager.enqueueCount = 0;
            return;
        }
        manager.enqueueCount++;
    }

    @Override
    public final boolean isRunning(int id) {
        return taskManager.isRunning(id);
    }

    @Override
    public final void pause(int id) {
        DownloadTaskManager manager = taskManager;
        // The static manager is null until a handler has been constructed, so the call does
        // nothing before that.
        if (manager == null) {
            return;
        }
        manager.cleanup();
        synchronized (manager) {
            DownloadTask task = manager.tasks.get(id);
            if (task != null) {
                RunStatus state = RunStatus.PAUSE;
                task.status = state;
                if (task.downloadWorker != null) {
                    task.downloadWorker.pause();
                }

                try {
                    // Iterating a shallow copy keeps the loop unaffected if task.workers changes
                    // while workers pause; any failure here is swallowed so removal still happens.
                    List<ChunkRunnable> subTasks = (ArrayList) task.workers.clone();
                    Iterator<ChunkRunnable> iterator = subTasks.iterator();
                    while (iterator.hasNext()) {
                        ChunkRunnable sub = iterator.next();
                        if (sub != null) {
                        sub.pause();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                DownloadTaskManager.removeTask(task);
            }
            // The id is removed from the map even when no task was found for it.
            manager.tasks.remove(id);
        }
    }

    @Override
    protected final void cancel(int id) {
        DownloadTaskManager manager = taskManager;
        if (manager == null) {
            return;
        }
        // Mirrors pause, but marks the task CANCELED and calls cancel on the main and chunk
        // workers.
        manager.cleanup();
        synchronized (manager) {
            DownloadTask task = manager.tasks.get(id);
            if (task != null) {
                RunStatus state = RunStatus.CANCELED;
                task.status = state;
                if (task.downloadWorker != null) {
                    task.downloadWorker.cancel();
                }
                try {
                    List<ChunkRunnable> subTasks = (ArrayList) task.workers.clone();
                    Iterator<ChunkRunnable> iterator = subTasks.iterator();
                    while (iterator.hasNext()) {
                        ChunkRunnable sub = iterator.next();
                        if (sub != null) {
                        sub.cancel();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                DownloadTaskManager.removeTask(task);
            }
            manager.tasks.remove(id);
        }
    }
}
