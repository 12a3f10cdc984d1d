package com.quariza.frostrune;

public interface TaskListener {
    void onTaskUpdated(DownloadTaskInfo2 info);
    void onTaskStarted(DownloadTaskKey key);
    void onTaskPaused(DownloadTaskKey key);
    void onTaskCompleted(DownloadTaskKey key);
    void onTaskCancelled(DownloadTaskKey key);
    void onTaskRemoved(DownloadTaskKey key);
    void onAllTasksRemoved();
}
