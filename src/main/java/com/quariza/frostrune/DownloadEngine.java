package com.quariza.frostrune;

import android.app.Notification;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

public interface DownloadEngine {
    void startService();

    void updateRange(int id, int chunkIndex, int hostIndex, int newIndex);

    void updateChunk(int id, int chunkIndex, int hostIndex, long offset);

    void updateSpeed(int id, int chunkIndex, long offset);

    void saveSegment(DownloadInfo chunk);

    void restoreSegments(int id, List<DownloadInfo> list);

    void clearTaskError(int id);

    boolean hasTaskError(int id);

    boolean isTaskSegmented(int id);

    boolean isTaskPersisted(DownloadInfo2 info);

    List<DownloadInfo2> listFinishedTasks(String url);

    boolean isServiceAlive();

    boolean checkTask(DownloadInfo2 info);

    int getTaskStatus(int id);

    void deleteTaskFiles(int id);

    void setTaskPriority(int id, int status);

    List<DownloadInfo> getTaskSegments(int id);

    List<DownloadInfo2> listCompletedTasks(String name);

    boolean hasActiveTasks();

    DownloadInfo2 getTaskInfo(int id);

    void showNotification(int id, Notification notification);

    DownloadEventListener getTaskService(int id);

    UriResolver getTaskDetail(int id);

    void markTaskDone(int id);

    boolean isTaskSupported(int id);

    void setUrls(List<String> tags);

    void markTaskFailed(int id);

    void pauseTask(int id);

    boolean isTaskPaused(int id);

    List<DownloadInfo2> getTasksByTag(String tag);

    void setRecord(ProgressListener listener);

    void attachCallback(int id, DownloadEventListener listener);

    void retryTask(int id);

    void registerFileCallback(int id, DownloadCallback callback);

    DownloadInfo2 getTaskByUrl(String url, String dir);

    void stopTask(int id);

    void releaseAll();

    long getTaskSize(int id);

    void setSegments(int id, List<DownloadInfo> list);

    void updateTask(DownloadTaskHolder holder);

    boolean isTaskRunning(int id);

    void setEnabled(boolean independentProcess, boolean foreground);

    List<DownloadInfo2> listFailedTasks(String tag);

    int countTasks(String url, String dir);

    void setTaskConfig(int id, DownloadCallback callback);

    void resumeTask(int id);

    void cancelTask(int id);

    void moveTaskToFront(int id);
}
