package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.a.i;
import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.engine.c;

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

    public static void runAll(List<Callable<Object>> tasks) throws InterruptedException {
        ExecutorService executor = DownloadCenter.getTaskExecutor();
        if (executor != null) {
            executor.invokeAll(tasks);
        }
    }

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
        c task = new c(holder, handler);
        DownloadTaskManager manager = taskManager;
        task.ބ.֏();
        synchronized (manager) {
            manager.tasks.put(task.ރ.ؠ(), task);
        }

        try {
            ExecutorService executor = DownloadCenter.getDownloadExecutor();
            if (executor != null) {
                executor.execute(task);
            } else {
                DownloadTaskManager.fallbackExecutor.execute(task);
            }
        } catch (Exception e) {
            DownloadTaskHolder failed = task.֏;
            if (failed != null) {
                StatsReporter.reportError(failed.errorInfo, failed.info, new a(1003, e), failed.info != null ? failed.info.getId() : 0);
            }
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            DownloadTaskHolder failed = task.֏;
            if (failed != null) {
                StatsReporter.reportError(failed.errorInfo, failed.info, new a(1003, StringDecoder2.decode("", "")),
                        failed.info != null ? failed.info.getId() : 0);
            }
            oom.printStackTrace();
        }
        // 每提交 500 个任务清理一次
        if (manager.enqueueCount >= 500) {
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
        if (manager == null) {
            return;
        }
        manager.cleanup();
        synchronized (DownloadTaskManager.class) {
            c task = manager.tasks.get(id);
            if (task != null) {
                i state = i.ؠ;
                task.ނ = state;
                if (task.ހ != null) {
                    task.ހ.֏();
                }

                try {
                    List<DownloadTask> subTasks = (ArrayList) task.ؠ.clone();
                    Iterator<DownloadTask> iterator = subTasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadTask sub = iterator.next();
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

    @Override
    protected final void cancel(int id) {
        DownloadTaskManager manager = taskManager;
        if (manager == null) {
            return;
        }
        manager.cleanup();
        synchronized (manager) {
            c task = manager.tasks.get(id);
            if (task != null) {
                i state = i.ހ;
                task.ނ = state;
                if (task.ހ != null) {
                    task.ހ.ؠ();
                }
                try {
                    List<DownloadTask> subTasks = (ArrayList) task.ؠ.clone();
                    Iterator<DownloadTask> iterator = subTasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadTask sub = iterator.next();
                        if (sub != null) {
                        sub.pause();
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
