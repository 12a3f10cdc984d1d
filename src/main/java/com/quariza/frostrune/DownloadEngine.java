package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

/** The download service of the independent download process, as the task store forwards to it. */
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
}
