package com.quariza.frostrune;

import android.content.Context;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.ArrayList;
import java.util.List;

public final class DownloadFacade {
    private static final SparseArray<DownloadTaskHolder> holders = new SparseArray<>();
    private static final SparseArray<List<DownloadEventListener>> listeners = new SparseArray<>();

    private DownloadFacade() {
    }

    public static void initialize(Context context) {
        if (DownloadCenter.getAppContext() == null && context != null) {
            DownloadCenter.init(context);
        }
    }

    public static DownloadTaskHolder getHolder(Context context) {
        initialize(context);
        return new DownloadTaskHolder();
    }

    static void register(DownloadTaskHolder holder) {
        synchronized (holders) {
            holders.put(holder.getTaskId(), holder);
        }
    }

    static DownloadTaskHolder holder(int id) {
        synchronized (holders) {
            return holders.get(id);
        }
    }

    public static DownloadInfo2 getTask(int id) {
        DownloadTaskStore store = DownloadCenter.getEventListener();
        return store != null ? store.getTaskInfo(id) : null;
    }

    public static DownloadInfo2 getTaskByUrl(String url, String dir) {
        return getTask(DownloadCenter.lookupIndex(url, dir));
    }

    public static DownloadCallback getTaskInfo(int id) {
        DownloadTaskHolder holder = holder(id);
        return holder != null ? holder.connectionInfo : null;
    }

    public static UriResolver getTaskConfig(int id) {
        DownloadTaskHolder holder = holder(id);
        return holder != null ? holder.stats : null;
    }

    public static List<DownloadInfo2> getTasksByTag(String tag) {
        DownloadTaskStore store = DownloadCenter.getEventListener();
        return store != null ? store.getTasksByTag(tag) : new ArrayList<DownloadInfo2>();
    }

    public static List<DownloadInfo2> getTasksByName(String name) {
        DownloadTaskStore store = DownloadCenter.getEventListener();
        return store != null ? store.getTasksByName(name) : new ArrayList<DownloadInfo2>();
    }

    public static void processTasksByTags(List<String> tags) {
        for (String tag : tags) {
            for (DownloadInfo2 info : getTasksByTag(tag)) {
                if (info.getStatus() == -2 || info.getStatus() == -1) {
                    resumeTask(info.getId());
                }
            }
        }
    }

    public static boolean isRunning(int id) {
        return DownloadCenter.getSpeedCalculator().isRunning(id);
    }

    public static void pauseTask(int id) {
        DownloadCenter.getSpeedCalculator().pause(id);
    }

    public static void cancelTask(int id) {
        DownloadCenter.getSpeedCalculator().cancel(id);
    }

    /** Enqueues a stored task again with the request it was started with, from where it stopped. */
    public static void resumeTask(int id) {
        DownloadInfo2 info = getTask(id);
        if (info == null || isRunning(id)) return;
        DownloadTaskHolder holder = holder(id);
        if (holder == null) {
            holder = new DownloadTaskHolder();
        }
        holder.downloadInfo = info;
        register(holder);
        DownloadCenter.getSpeedCalculator().enqueue(holder);
    }

    /** Starts a stored task again from its first byte. */
    public static void restartTask(int id) {
        DownloadInfo2 info = getTask(id);
        if (info == null) return;
        cancelTask(id);
        DownloadUtils2.deleteTaskFiles(info);
        info.reset();
        info.setStatus(0);
        resumeTask(id);
    }

    /** Deletes a task's files and forgets the task. */
    public static void clearTaskFiles(int id) {
        DownloadInfo2 info = getTask(id);
        cancelTask(id);
        if (info != null) {
            DownloadUtils2.deleteTaskFiles(info);
        }
        DownloadTaskStore store = DownloadCenter.getEventListener();
        if (store != null) {
            store.deleteTask(id);
        }
    }

    public static void registerListener(int id, DownloadEventListener listener) {
        synchronized (listeners) {
            List<DownloadEventListener> list = listeners.get(id);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(id, list);
            }
            list.add(listener);
        }
    }

    /** A stored task not to be shown as it is: finished, but its file is gone. */
    public static boolean shouldRestart(DownloadInfo2 info) {
        return info.getStatus() == -3 && !ApkInstaller.fileExists(DownloadCenter.getAppContext(), info.savePath, info.name);
    }

    public static void markFinished(int id) {
        synchronized (listeners) {
            listeners.remove(id);
        }
    }

    /** Hands one status of a running task to the request's listeners and the registered ones (main thread). */
    public static void dispatch(DownloadTaskHolder holder, DownloadInfo2 info, int status, DownloadException e) {
        List<DownloadEventListener> targets = new ArrayList<>();
        if (holder != null) {
            targets.add(holder.requestHeaders);
            targets.add(holder.responseHeaders);
            targets.add(holder.extraHeaders);
        }
        synchronized (listeners) {
            List<DownloadEventListener> list = listeners.get(info.getId());
            if (list != null) targets.addAll(list);
        }
        for (DownloadEventListener l : targets) {
            if (l == null) continue;
            switch (status) {
                case 1: case 2: l.onWaiting(info); break;
                case 3: case 6: l.onStart(info); break;
                case 4: l.onCompleted(info); break;
                case 5: case 7: l.onResumed(info); break;
                case -1: l.onCompleteFailed(info, e); break;
                case -2: l.onPaused(info); break;
                case -3: l.onRetry(info); break;
                case -4: l.onCanceled(info); break;
                default: break;
            }
        }
    }
}
