package com.quariza.frostrune;

import android.app.Notification;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

public class DownloadManagerProxy extends IDownloadService2.Stub {

    private static final String TAG = "כ";
    private final DownloadEngine delegate = new DownloadServiceFacade(true);

    // IDownloadService2 implementation

    @Override
    public final List<DownloadInfo2> findTasksByStatus(String taskId) {
        return delegate == null ? null : delegate.listFinishedTasks(taskId);
    }

    @Override
    public final boolean isRunning() {
        return delegate != null && delegate.isServiceAlive();
    }

    @Override
    public final void setSegments(int taskId, List<DownloadInfo> segments) {
        if (delegate == null) return;
        delegate.restoreSegments(taskId, segments);
    }

    @Override
    public final void cacheStatus(int taskId, boolean success) {
        DownloadStatusManager.getInstance().putCachedStatus(taskId, success);
    }

    @Override
    public final boolean checkTask(DownloadInfo2 task) {
        return delegate != null && delegate.checkTask(task);
    }

    @Override
    public final int getTaskStatus(int id) {
        return delegate == null ? 0 : delegate.getTaskStatus(id);
    }

    @Override
    public final void startTask(int id) {
        if (delegate == null) return;
        delegate.deleteTaskFiles(id);
    }

    @Override
    public final void updateBytes(int taskId, int segmentIndex, long bytes) {
        if (delegate == null) return;
        delegate.updateSpeed(taskId, segmentIndex, bytes);
    }

    @Override
    public final void setTaskPriority(int taskId, int priority) {
        if (delegate == null) return;
        delegate.setTaskPriority(taskId, priority);
    }

    @Override
    public final List<DownloadInfo> getSegments(int taskId) {
        return delegate == null ? null : delegate.getTaskSegments(taskId);
    }

    @Override
    public final List<DownloadInfo2> listCompletedTasks(String status) {
        return delegate == null ? null : delegate.listCompletedTasks(status);
    }

    @Override
    public final boolean isTaskValid(int taskId) {
        return delegate != null && delegate.isTaskSegmented(taskId);
    }

    @Override
    public final void updateSegment(int taskId, int segmentIndex, int startOffset, int endOffset) {
        if (delegate == null) return;
        delegate.updateRange(taskId, segmentIndex, startOffset, endOffset);
    }

    @Override
    public final boolean hasActiveTasks() {
        return delegate != null && delegate.hasActiveTasks();
    }

    @Override
    public final void updateSegmentBytes(int taskId, int segmentIndex, int firstByte, long lastByte) {
        if (delegate == null) return;
        delegate.updateChunk(taskId, segmentIndex, firstByte, lastByte);
    }

    @Override
    public final DownloadInfo2 getTask(int taskId) {
        return delegate == null ? null : delegate.getTaskInfo(taskId);
    }

    @Override
    public final int getTaskProgress(int taskId) {
        return DownloadStatusManager.getInstance().getCachedStatus(taskId);
    }

    @Override
    public final void showNotification(int taskId, Notification notification) {
        if (delegate == null) return;
        delegate.showNotification(taskId, notification);
    }

    @Override
    public final boolean isSegmentable(int taskId) {
        return delegate != null && delegate.hasTaskError(taskId);
    }

    @Override
    public final DownloadTaskService getTaskService(int taskId) {
        return delegate == null ? null : IpcAdapters.toTaskService(delegate.getTaskService(taskId));
    }

    @Override
    public final UriResolverService getServiceBinder(int taskId) {
        return delegate == null ? null : IpcAdapters.toDetail(delegate.getTaskDetail(taskId));
    }

    @Override
    public final void suspendTask(int taskId) {
        if (delegate == null) return;
        delegate.markTaskDone(taskId);
    }

    @Override
    public final boolean isTaskComplete(int taskId) {
        return delegate != null && delegate.isTaskSupported(taskId);
    }

    @Override
    public final void setUrls(List<String> urls) {
        if (delegate == null) return;
        delegate.setUrls(urls);
    }

    @Override
    public final void stopTask(int taskId) {
        if (delegate == null) return;
        delegate.markTaskFailed(taskId);
    }

    @Override
    public final void pauseTask(int taskId) {
        if (delegate == null) return;
        delegate.pauseTask(taskId);
    }

    @Override
    public final boolean isTaskPaused(int taskId) {
        return delegate != null && delegate.isTaskPaused(taskId);
    }

    @Override
    public final void releaseTask(int taskId) {
        if (delegate == null) return;
        delegate.clearTaskError(taskId);
    }

    @Override
    public final List<DownloadInfo2> findTasksByTag(String tag) {
        return delegate == null ? null : delegate.getTasksByTag(tag);
    }

    @Override
    public final void setRecord(RemoteInterface binder) {
        if (delegate == null) return;
        delegate.setRecord(IpcAdapters.toRecord(binder));
    }

    @Override
    public final void registerServiceCallback(int taskId, DownloadTaskService callback) {
        if (delegate == null) return;
        delegate.attachCallback(taskId, IpcAdapters.toInfo(callback));
    }

    @Override
    public final void removeTask(int taskId) {
        if (delegate == null) return;
        delegate.retryTask(taskId);
    }

    @Override
    public final void registerFileCallback(int taskId, ConfigService callback) {
        if (delegate == null) return;
        delegate.registerFileCallback(taskId, IpcAdapters.toConfig(callback));
    }

    @Override
    public final DownloadInfo2 findTask(String url, String connection) {
        return delegate == null ? null : delegate.getTaskByUrl(url, connection);
    }

    @Override
    public final void retryTask(int taskId) {
        if (delegate == null) return;
        delegate.stopTask(taskId);
    }

    @Override
    public final void releaseAll() {
        if (delegate == null) return;
        delegate.releaseAll();
    }

    @Override
    public final long getDownloadedBytes(int taskId) {
        return delegate == null ? 0L : delegate.getTaskSize(taskId);
    }

    @Override
    public final void appendSegments(int taskId, List<DownloadInfo> segments) {
        if (delegate == null) return;
        delegate.setSegments(taskId, segments);
    }

    @Override
    public final void saveEntity(IDownloadService entity) {
        if (delegate == null) return;
        delegate.updateTask(IpcAdapters.toEntity(entity));
    }

    @Override
    public final boolean isTaskDownloading(int taskId) {
        return delegate != null && delegate.isTaskRunning(taskId);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (delegate == null) return;
        delegate.setEnabled(true, enabled);
    }

    @Override
    public final List<DownloadInfo2> findCompletedTasks(String status) {
        return delegate == null ? null : delegate.listFailedTasks(status);
    }

    @Override
    public final int countTasks(String status, String group) {
        return delegate == null ? 0 : delegate.countTasks(status, group);
    }

    @Override
    public final void setTaskConfig(int taskId, ConfigService config) {
        if (delegate == null) return;
        delegate.setTaskConfig(taskId, IpcAdapters.toConfig(config));
    }

    @Override
    public final void setDownloadInfo(DownloadInfo info) {
        if (delegate == null) return;
        delegate.saveSegment(info);
    }

    @Override
    public final void resumeTask(int taskId) {
        if (delegate == null) return;
        delegate.resumeTask(taskId);
    }

    @Override
    public final void cancelTask(int taskId) {
        if (delegate == null) return;
        delegate.cancelTask(taskId);
    }

    @Override
    public final boolean deleteTask(DownloadInfo2 task) {
        return delegate != null && delegate.isTaskPersisted(task);
    }

    @Override
    public final void startService() {
        if (delegate == null) return;
        delegate.startService();
    }

    @Override
    public final void clearTaskFiles(int taskId) {
        if (delegate == null) return;
        delegate.moveTaskToFront(taskId);
    }
}
