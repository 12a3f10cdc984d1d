package com.quariza.frostrune;

import java.util.Map;

public interface DownloadState {

    interface ExtraTag {
    }

    interface ResultTag {
    }

    interface TaskListener {
        void onProgress(long downloaded, long total);

        void onStart();

        void onPause();

        void onFinish();
    }

    void setAutoRetry(boolean enabled);

    void setTaskListener(TaskListener listener);

    void setExtra(ExtraTag tag);

    void setStateListener(StateListener listener);

    void setCancelable(boolean enabled);

    void setParams(Map<String, Object> params);

    void setForeground(boolean foreground);

    void setOverwrite(boolean overwrite);

    void setEnabled(boolean enabled);

    void setMaxSpeed(long speed);

    void setFileSize(long size);

    void setRetryDelay(long delay);

    boolean addTask(String url, int thread, int delay, long param, boolean flag);

    long getTotalBytes();

    void startTask();

    void pauseTask();

    void resumeTask();

    boolean isTaskValid();

    void cancelTask();

    long getStartTime();

    void increaseRetry();

    boolean isCompleted();

    long getSpeed();

    VideoPlayerView getConnection();

    long getElapsedTime();

    long getDownloadedBytes();

    int getErrorCode();

    DownloadConfig2 getNetworkConfig();
}
