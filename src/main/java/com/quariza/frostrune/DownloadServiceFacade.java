package com.quariza.frostrune;

import android.app.Notification;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.ArrayList;
import java.util.List;

public class DownloadServiceFacade implements DownloadEngine {
    private final boolean independentProcess;

    public DownloadServiceFacade(boolean independentProcess) {
        this.independentProcess = independentProcess;
    }

    /**
     * The independent process keeps its tasks in the shared database, so the process that hands work to it
     * writes there and not back to its own task manager.
     */
    private DownloadTaskStore store() {
        DownloadTaskStore store = DownloadCenter.getEventListener();
        if (independentProcess && DownloadUtils2.canDownloadInCurrentProcess() && store instanceof DownloadTaskManager2) {
            return ((DownloadTaskManager2) store).infoStore;
        }
        return store;
    }

    private DownloadServiceHost host() {
        return independentProcess ? DownloadCenter.getCompleteNotifier() : DownloadCenter.getNotifier();
    }

    @Override
    public void startService() {
        store().clear();
    }

    @Override
    public void updateRange(int id, int chunkIndex, int hostIndex, int newIndex) {
        store().updateRange(id, chunkIndex, hostIndex, newIndex);
    }

    @Override
    public void updateChunk(int id, int chunkIndex, int hostIndex, long offset) {
        store().updateChunk(id, chunkIndex, hostIndex, offset);
    }

    @Override
    public void updateSpeed(int id, int chunkIndex, long offset) {
        store().updateSpeed(id, chunkIndex, offset);
    }

    @Override
    public void saveSegment(DownloadInfo chunk) {
        store().saveSegment(chunk);
    }

    @Override
    public void restoreSegments(int id, List<DownloadInfo> list) {
        store().replaceSegments(id, list);
    }

    @Override
    public void clearTaskError(int id) {
        store().deleteTask(id);
    }

    @Override
    public boolean hasTaskError(int id) {
        return store().hasTask(id);
    }

    @Override
    public boolean isTaskSegmented(int id) {
        return store().isTaskCompleted(id);
    }

    @Override
    public boolean isTaskPersisted(DownloadInfo2 info) {
        return store().saveTask(info);
    }

    @Override
    public List<DownloadInfo2> listFinishedTasks(String url) {
        return store().getTasksByUrl(url);
    }

    @Override
    public boolean isServiceAlive() {
        return DownloadCenter.getAppContext() != null;
    }

    @Override
    public boolean checkTask(DownloadInfo2 info) {
        return info != null && info.isValid();
    }

    @Override
    public int getTaskStatus(int id) {
        DownloadInfo2 info = getTaskInfo(id);
        return info != null ? info.getStatus() : 0;
    }

    @Override
    public void deleteTaskFiles(int id) {
        DownloadInfo2 info = getTaskInfo(id);
        if (info != null) {
            DownloadUtils2.deleteTaskFiles(info);
        }
    }

    @Override
    public void setTaskPriority(int id, int status) {
        DownloadInfo2 info = getTaskInfo(id);
        if (info != null) {
            info.setStatus(status);
            store().updateTaskInfo(info);
        }
    }

    @Override
    public List<DownloadInfo> getTaskSegments(int id) {
        return store().getSegments(id);
    }

    @Override
    public List<DownloadInfo2> listCompletedTasks(String name) {
        return store().getTasksByName(name);
    }

    @Override
    public boolean hasActiveTasks() {
        return !DownloadCenter.getSpeedCalculator().getRunningTaskIds().isEmpty();
    }

    @Override
    public DownloadInfo2 getTaskInfo(int id) {
        return store().getTaskInfo(id);
    }

    @Override
    public void showNotification(int id, Notification notification) {
        host().showNotification(id, notification);
    }

    @Override
    public DownloadEventListener getTaskService(int id) {
        DownloadTaskHolder holder = DownloadFacade.holder(id);
        return holder != null ? holder.requestHeaders : null;
    }

    @Override
    public UriResolver getTaskDetail(int id) {
        return DownloadFacade.getTaskConfig(id);
    }

    @Override
    public void markTaskDone(int id) {
        DownloadFacade.markFinished(id);
    }

    @Override
    public boolean isTaskSupported(int id) {
        return getTaskStatus(id) == -3;
    }

    @Override
    public void setUrls(List<String> tags) {
        DownloadFacade.processTasksByTags(tags);
    }

    @Override
    public void markTaskFailed(int id) {
        setTaskPriority(id, -1);
    }

    @Override
    public void pauseTask(int id) {
        DownloadFacade.pauseTask(id);
    }

    @Override
    public boolean isTaskPaused(int id) {
        return getTaskStatus(id) == -2;
    }

    @Override
    public List<DownloadInfo2> getTasksByTag(String tag) {
        return store().getTasksByTag(tag);
    }

    @Override
    public void setRecord(ProgressListener listener) {
        if (listener != null) {
            DownloadCenter.addProgressListener(listener);
        }
    }

    @Override
    public void attachCallback(int id, DownloadEventListener listener) {
        if (listener != null) {
            DownloadFacade.registerListener(id, listener);
        }
    }

    @Override
    public void retryTask(int id) {
        DownloadFacade.restartTask(id);
    }

    @Override
    public void registerFileCallback(int id, DownloadCallback callback) {
        setTaskConfig(id, callback);
    }

    @Override
    public DownloadInfo2 getTaskByUrl(String url, String dir) {
        return DownloadFacade.getTaskByUrl(url, dir);
    }

    @Override
    public void stopTask(int id) {
        DownloadFacade.cancelTask(id);
    }

    @Override
    public void releaseAll() {
        host().pauseAll();
    }

    @Override
    public long getTaskSize(int id) {
        DownloadInfo2 info = getTaskInfo(id);
        return info != null ? info.getCurBytes() : 0L;
    }

    @Override
    public void setSegments(int id, List<DownloadInfo> list) {
        store().storeSegments(id, list);
    }

    /** Runs a request handed over from another process. */
    @Override
    public void updateTask(DownloadTaskHolder holder) {
        if (holder == null || holder.downloadInfo == null) return;
        DownloadFacade.register(holder);
        DownloadCenter.getSpeedCalculator().enqueue(holder);
    }

    @Override
    public boolean isTaskRunning(int id) {
        return DownloadFacade.isRunning(id);
    }

    @Override
    public void setEnabled(boolean independentProcess, boolean foreground) {
        (independentProcess ? DownloadCenter.getCompleteNotifier() : DownloadCenter.getNotifier()).setForeground(foreground);
    }

    @Override
    public List<DownloadInfo2> listFailedTasks(String tag) {
        List<DownloadInfo2> failed = new ArrayList<>();
        for (DownloadInfo2 info : getTasksByTag(tag)) {
            if (info.getStatus() == -1) {
                failed.add(info);
            }
        }
        return failed;
    }

    @Override
    public int countTasks(String url, String dir) {
        return DownloadCenter.lookupIndex(url, dir);
    }

    @Override
    public void setTaskConfig(int id, DownloadCallback callback) {
        DownloadTaskHolder holder = DownloadFacade.holder(id);
        if (holder != null) {
            holder.connectionInfo = callback;
        }
    }

    @Override
    public void resumeTask(int id) {
        DownloadFacade.resumeTask(id);
    }

    @Override
    public void cancelTask(int id) {
        DownloadFacade.cancelTask(id);
    }

    @Override
    public void moveTaskToFront(int id) {
        DownloadFacade.clearTaskFiles(id);
    }
}
