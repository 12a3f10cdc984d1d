package com.quariza.frostrune;

public interface AdRequestHandler {
    void enqueue(int type, TaskListener taskListener, DownloadTaskInfo2 downloadTaskInfo);

    void start(DownloadTaskInfo2 downloadTaskInfo);

    void pause(String placement);

    void setPriority(String placement, int priority);

    void update(String placement, DownloadTaskInfo downloadTaskInfo, ViewMetrics viewMetrics);

    void cancel(String placement);

    void remove(String placement);
}
