package com.quariza.frostrune;

import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.constants.SyncEvent;
import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

/**
 * 下载任务管理器
 * 维护内存任务缓存 {@link DownloadTaskCacheImpl}，
 * 并将变更同步到 {@link DownloadEngine} 或 SQLite 持久化存储
 */
public class DownloadTaskManager2 implements Handler.Callback, DownloadTaskStore {

    /**
     * 内存任务缓存实现，维护所有任务的内存镜像
     */
    public final DownloadTaskCacheImpl taskCache = new DownloadTaskCacheImpl();
    /**
     * SQLite 持久化存储，负责任务信息的持久化
     */
    public final SqliteDownloadInfoStore infoStore = new SqliteDownloadInfoStore();
    /**
     * 已在后台线程同步过的任务 ID 列表
     */
    private final List<Integer> pendingIds = Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * 后台同步线程的 Handler
     */
    private Handler handler;
    /**
     * 当前正在同步的任务 ID
     */
    private final AtomicInteger currentWhat = new AtomicInteger();
    private volatile boolean ready = false;
    private volatile Thread waitingThread;
    private WeakHandler.MessageListener messageCallback = new WeakHandler.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                DownloadCenter.getTaskExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            reportCompletedTasks();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    private WeakHandler messageHandler = null;

    /**
     * 构造函数，初始化存储并异步加载数据
     */

    public DownloadTaskManager2() {
        messageHandler = new WeakHandler(Looper.getMainLooper(), messageCallback);
        DownloadCenter.notifySessionListeners(SyncEvent.START);
        infoStore.warmUp(taskCache.taskInfos, taskCache.taskGroups, new Callback2() {
            @Override
            public final void onLoaded() {
                ready = true;
                scheduleCheck();
                DownloadCenter.notifySessionListeners(SyncEvent.DONE);
            }
        });
    }


    @Override
    public final void clear() {
        try {
            taskCache.clear();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (DownloadUtils2.canDownloadInCurrentProcess()) {
            DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
            if (externalProcessMediator != null) {
                externalProcessMediator.startService();
                return;
            }
        }
        infoStore.clear();
    }

    @Override
    public final void updateRange(int i, int i2, int i3, int i4) {
        if (DownloadUtils2.canDownloadInCurrentProcess()) {
            DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
            if (externalProcessMediator != null) {
                externalProcessMediator.updateRange(i, i2, i3, i4);
                return;
            }
        }
        infoStore.updateRange(i, i2, i3, i4);
    }

    @Override
    public final void updateChunk(int i, int i2, int i3, long j) {
        if (isPending(i)) {
            if (DownloadUtils2.canDownloadInCurrentProcess()) {
                DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
                if (externalProcessMediator != null) {
                    externalProcessMediator.updateChunk(i, i2, i3, j);
                    return;
                }
                infoStore.updateChunk(i, i2, i3, j);
                return;
            }
            infoStore.updateChunk(i, i2, i3, j);
        }
    }

    @Override
    public final void updateSpeed(int i, int i2, long j) {
        taskCache.updateSpeed(i, i2, j);
        if (isPending(i)) {
            if (DownloadUtils2.canDownloadInCurrentProcess()) {
                DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
                if (externalProcessMediator != null) {
                    externalProcessMediator.updateSpeed(i, i2, j);
                    return;
                }
                infoStore.updateSpeed(i, i2, j);
                return;
            }
            infoStore.updateSpeed(i, i2, j);
        }
    }

    @Override
    public final void storeSegments(int i, List<DownloadInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        taskCache.storeSegments(i, list);
        if (DownloadUtils2.isRemoteProcess()) {
            infoStore.replaceSegments(i, list);
        }
    }

    @Override
    public final void saveSegment(DownloadInfo downloadInfo) {
        taskCache.saveSegment(downloadInfo);
        if (DownloadUtils2.canDownloadInCurrentProcess()) {
            DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
            if (externalProcessMediator != null) {
                externalProcessMediator.saveSegment(downloadInfo);
                return;
            }
        }
        infoStore.saveSegment(downloadInfo);
    }

    @Override
    public final boolean saveTask(DownloadInfo2 downloadInfo2) {
        if (downloadInfo2 == null) {
            return false;
        }
        boolean saveTask = taskCache.saveTask(downloadInfo2);
        dispatch(downloadInfo2, true);
        return saveTask;
    }

    @Override
    public final DownloadInfo2 getTaskInfo(int i) {
        return taskCache.getTaskInfo(i);
    }

    @Override
    public final DownloadInfo2 getTaskInfo2(int i, long j) {
        DownloadInfo2 downloadInfo2FindTaskSnapshot = taskCache.getTaskInfo2(i, j);
        if (!waitForTurn(i)) {
            dispatch(downloadInfo2FindTaskSnapshot, true);
        }
        pendingIds.remove(Integer.valueOf(i));
        return downloadInfo2FindTaskSnapshot;
    }

    @Override
    public final List<DownloadInfo2> getTasksByUrl(String str) {
        return taskCache.getTasksByUrl(str);
    }

    @Override
    public final List<DownloadInfo2> getTasksByTag(String str) {
        return taskCache.getTasksByTag(str);
    }

    @Override
    public final void replaceSegments(int i, List<DownloadInfo> list) {
        try {
            DownloadInfo2 downloadInfo2 = taskCache.getTaskInfo(i);
            saveTask(downloadInfo2);
            if (list == null) {
                list = taskCache.getSegments(i);
            }
            if (DownloadUtils2.canDownloadInCurrentProcess()) {
                DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
                if (externalProcessMediator != null) {
                    externalProcessMediator.restoreSegments(i, list);
                    return;
                }
                infoStore.replaceSegments(i, list);
                return;
            }
            infoStore.replaceSegments(i, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 若该任务正在后台线程同步则阻塞等待其完成，否则直接同步；返回是否已直接同步
     */
    private boolean waitForTurn(int id) {
        ensureHandler();
        if (handler != null) {
            handler.removeMessages(id);
        }
        if (currentWhat.get() == id) {
            waitingThread = Thread.currentThread();
            if (handler != null) {
                handler.sendEmptyMessage(100);
            }
            LockSupport.park();  // 阻塞当前线程，等待通知
            return false;
        }
        replaceSegments(id, null);
        return true;
    }

    /**
     * 更新指定分段的下载记录
     */
    @Override
    public final void updateSegmentRecord(DownloadInfo downloadInfo) {
        if (DownloadUtils2.canDownloadInCurrentProcess()) {
            DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
            if (externalProcessMediator != null) {
                externalProcessMediator.saveSegment(downloadInfo);
                return;
            }
        }
        infoStore.saveSegment(downloadInfo);
    }

    @Override
    public final void updateTaskInfo(DownloadInfo2 downloadInfo2) {
        if (downloadInfo2 == null) {
            return;
        }
        taskCache.saveTask(downloadInfo2);
    }

    /**
     * 按需创建后台同步线程的 Handler
     */
    private void ensureHandler() {
        if (handler == null) {
            synchronized (DownloadTaskManager2.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(StringDecoder.decode("", ""));
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper(), this);
                }
            }
        }
    }

    /**
     * 检查任务 ID 是否在 pendingIds 中
     */
    private boolean isPending(int i) {
        List<Integer> list = pendingIds;
        return list != null && list.size() > 0 && pendingIds.contains(i);
    }

    @Override
    public final boolean isEmpty() {
        return this.ready;
    }

    /**
     * 在后台线程同步指定任务；what 为 100 时仅用于唤醒等待线程
     */

    @Override
    public boolean handleMessage(Message msg) {

        int what = msg.what;
        try {
            if (what != 100) {
                try {
                    currentWhat.set(what);
                    replaceSegments(what, null);
                    pendingIds.add(what);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (what != 100) {
                currentWhat.set(0);
            }
            if (waitingThread != null) {
                LockSupport.unpark(waitingThread);
                waitingThread = null;
            }
        }
        return false;
    }

    public final void scheduleCheck() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), 1000);
        } else {
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), 5000);
        }
    }

    @Override
    public final DownloadInfo2 getCachedTask(int i, long j) {
        DownloadInfo2 cachedTask = taskCache.getCachedTask(i, j);
        dispatch(cachedTask, false);
        return cachedTask;
    }

    @Override
    public final DownloadInfo2 getTaskByIds(int i, int i2) {
        DownloadInfo2 taskByIds = taskCache.getTaskByIds(i, i2);
        dispatch(taskByIds, true);
        return taskByIds;
    }

    /**
     * 获取任务的内存副本
     * 若为待处理任务则通过dispatch同步数据库
     */
    @Override
    public final DownloadInfo2 getTaskCopy(int id) {
        DownloadInfo2 taskInfo = taskCache.getTaskCopy(id);
        if (isPending(id)) {
            dispatch(taskInfo, true);
        }
        return taskInfo;
    }

    @Override
    public final DownloadInfo2 getTaskSnapshot(int i) {
        DownloadInfo2 downloadInfo2FindTaskSnapshot = taskCache.getTaskSnapshot(i);
        if (isPending(i)) {
            dispatch(downloadInfo2FindTaskSnapshot, true);
        }
        return downloadInfo2FindTaskSnapshot;
    }

    @Override
    public final void deleteTask(int i) {
        taskCache.deleteTask(i);
        if (isPending(i)) {
            if (DownloadUtils2.canDownloadInCurrentProcess()) {
                DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
                if (externalProcessMediator != null) {
                    externalProcessMediator.clearTaskError(i);
                    return;
                }
                infoStore.deleteTask(i);
                return;
            }
            infoStore.deleteTask(i);
        }
    }

    @Override
    public final DownloadInfo2 findTaskInfo(int id, long generation) {
        DownloadInfo2 info = taskCache.findTaskInfo(id, generation);
        if (!waitForTurn(id)) {
            dispatch(info, true);
        }
        pendingIds.remove(Integer.valueOf(id));
        return info;
    }

    @Override
    public final List<DownloadInfo> getSegments(int i) {
        return taskCache.getSegments(i);
    }

    @Override
    public final List<DownloadInfo2> getTasksByName(String str) {
        return taskCache.getTasksByName(str);
    }

    @Override
    public final DownloadInfo2 findTaskByTimestamp(int id, long gen) {
        DownloadInfo2 info = taskCache.findTaskByTimestamp(id, gen);
        if (!waitForTurn(id)) {
            dispatch(info, true);
        }
        pendingIds.remove(Integer.valueOf(id));
        return info;
    }

    @Override
    public final DownloadInfo2 findTaskByKey(int i, long j, String str, String str2) {
        DownloadInfo2 downloadInfo2FindTaskByKey = taskCache.findTaskByKey(i, j, str, str2);
        dispatch(downloadInfo2FindTaskByKey, true);
        return downloadInfo2FindTaskByKey;
    }

    @Override
    public final boolean hasTask(int i) {
        try {
            if (DownloadUtils2.canDownloadInCurrentProcess()) {
                DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
                if (externalProcessMediator != null) {
                    externalProcessMediator.hasTaskError(i);
                } else {
                    infoStore.hasTask(i);
                }
            } else {
                infoStore.hasTask(i);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return taskCache.hasTask(i);
    }

    @Override
    public final boolean isTaskCompleted(int i) {
        if (DownloadUtils2.canDownloadInCurrentProcess()) {
            DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
            if (externalProcessMediator != null) {
                externalProcessMediator.isTaskSegmented(i);
            } else {
                infoStore.isTaskCompleted(i);
            }
        } else {
            infoStore.isTaskCompleted(i);
        }
        return taskCache.isTaskCompleted(i);
    }

    @Override
    public final DownloadInfo2 getTaskLegacy(int i) {
        DownloadInfo2 taskLegacy = taskCache.getTaskLegacy(i);
        dispatch(taskLegacy, true);
        return taskLegacy;
    }

    @Override
    public final DownloadInfo2 pollTask(int id) {
        DownloadInfo2 pooledInfo = taskCache.pollTask(id);
        dispatch(pooledInfo, true);
        ensureHandler();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(id, 5);
        }
        return pooledInfo;
    }

    private void dispatch(DownloadInfo2 info, boolean force) {
        if (info == null) {
            return;
        }
        if (!DownloadUtils2.canDownloadInCurrentProcess()) {
            infoStore.saveTask(info);
            return;
        }
        if (force || isPending(info.getId())) {
            DownloadEngine externalProcessMediator = DispatcherRegistry.getEngine(true);
            if (externalProcessMediator != null) {
                externalProcessMediator.isTaskPersisted(info);
                return;
            }
            infoStore.saveTask(info);
        }
    }

    public final void reportCompletedTasks() {

        if (!this.ready) {
            return;
        }
        DownloadTaskStore2 callback = DownloadCenter.getCallback();
        if (callback == null) {
            return;
        }
        List<String> trackedNames = callback.getKeys();
        if (trackedNames.isEmpty()) {
            return;
        }
        SparseArray<DownloadInfo2> sparseArray = this.taskCache.taskInfos;
        if (sparseArray == null) {
            return;
        }
        List<DownloadInfo2> arrayList = new ArrayList<>();
        synchronized (sparseArray) {
            for (int i = 0; i < sparseArray.size(); i++) {
                int keyAt = sparseArray.keyAt(i);
                if (keyAt == 0) {
                    continue;
                }
                DownloadInfo2 downloadInfo2 = sparseArray.get(keyAt);
                if (downloadInfo2 != null && trackedNames.contains(downloadInfo2.tag) && downloadInfo2.getStatus() != -3 && downloadInfo2.getStatus() != -2) {
                    arrayList.add(downloadInfo2);
                }
            }
        }
        if (!arrayList.isEmpty()) {
            callback.saveAll(arrayList);
        }
    }
}
