package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

public interface DownloadTaskStore {
    void clear();

    void updateRange(int id, int chunkIndex, int hostIndex, int newIndex);

    void updateChunk(int id, int chunkIndex, int hostIndex, long offset);

    void updateSpeed(int id, int chunkIndex, long offset);

    void storeSegments(int id, List<DownloadInfo> list);

    void saveSegment(DownloadInfo chunk);

    boolean saveTask(DownloadInfo2 info);

    DownloadInfo2 getTaskInfo(int id);

    DownloadInfo2 getTaskInfo2(int id, long curBytes);

    List<DownloadInfo2> getTasksByUrl(String url);

    List<DownloadInfo2> getTasksByTag(String tag);

    void replaceSegments(int id, List<DownloadInfo> list);

    void updateSegmentRecord(DownloadInfo chunk);

    void updateTaskInfo(DownloadInfo2 info);

    boolean isEmpty();

    DownloadInfo2 getCachedTask(int id, long curBytes);

    DownloadInfo2 getTaskByIds(int id, int chunkCount);

    DownloadInfo2 getTaskCopy(int id);

    DownloadInfo2 getTaskSnapshot(int id);

    void deleteTask(int id);

    DownloadInfo2 findTaskInfo(int id, long totalBytes);

    List<DownloadInfo> getSegments(int id);

    List<DownloadInfo2> getTasksByName(String name);

    DownloadInfo2 findTaskByTimestamp(int id, long curBytes);

    DownloadInfo2 findTaskByKey(int id, long totalBytes, String etag, String name);

    boolean hasTask(int id);

    boolean isTaskCompleted(int id);

    DownloadInfo2 getTaskLegacy(int id);

    DownloadInfo2 pollTask(int id);
}
