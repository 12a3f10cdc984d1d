package com.quariza.frostrune;

import android.text.TextUtils;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskCacheImpl implements DownloadTaskStore {
    public final SparseArray<DownloadInfo2> taskInfos = new SparseArray<>();
    public final SparseArray<List<DownloadInfo>> taskGroups = new SparseArray<>();

    @Override
    public void clear() {
        synchronized (taskInfos) {
            taskInfos.clear();
            taskGroups.clear();
        }
    }

    @Override
    public void updateRange(int id, int chunkIndex, int hostIndex, int newIndex) {
        List<DownloadInfo> chunks = getSegments(id);
        for (DownloadInfo chunk : chunks) {
            if (chunk.segmentCount == hostIndex && chunk.hasChildren()) {
                for (DownloadInfo sub : chunk.segments) {
                    if (sub.segmentCount == chunkIndex) {
                        sub.segmentCount = newIndex;
                    }
                }
            }
        }
    }

    @Override
    public void updateChunk(int id, int chunkIndex, int hostIndex, long offset) {
        for (DownloadInfo chunk : getSegments(id)) {
            if (chunk.segmentCount == hostIndex && chunk.hasChildren()) {
                for (DownloadInfo sub : chunk.segments) {
                    if (sub.segmentCount == chunkIndex) {
                        sub.setDownloadedBytes(offset);
                    }
                }
            }
        }
    }

    @Override
    public void updateSpeed(int id, int chunkIndex, long offset) {
        for (DownloadInfo chunk : getSegments(id)) {
            if (chunk.segmentCount == chunkIndex) {
                chunk.setDownloadedBytes(offset);
            }
        }
    }

    @Override
    public void storeSegments(int id, List<DownloadInfo> list) {
        synchronized (taskInfos) {
            taskGroups.put(id, list);
        }
    }

    @Override
    public void saveSegment(DownloadInfo chunk) {
        synchronized (taskInfos) {
            List<DownloadInfo> list = taskGroups.get(chunk.id);
            if (list == null) {
                list = new ArrayList<>();
                taskGroups.put(chunk.id, list);
            }
            list.add(chunk);
        }
    }

    @Override
    public boolean saveTask(DownloadInfo2 info) {
        if (info == null) {
            return false;
        }
        synchronized (taskInfos) {
            boolean known = taskInfos.get(info.getId()) != null;
            taskInfos.put(info.getId(), info);
            return known;
        }
    }

    @Override
    public DownloadInfo2 getTaskInfo(int id) {
        synchronized (taskInfos) {
            return taskInfos.get(id);
        }
    }

    private DownloadInfo2 setStatus(int id, int status) {
        DownloadInfo2 info = getTaskInfo(id);
        if (info != null) {
            info.setStatus(status);
        }
        return info;
    }

    private DownloadInfo2 setStatus(int id, int status, long curBytes) {
        DownloadInfo2 info = setStatus(id, status);
        if (info != null) {
            info.setCurBytes(curBytes);
        }
        return info;
    }

    @Override
    public DownloadInfo2 getTaskInfo2(int id, long curBytes) {
        return setStatus(id, -1, curBytes);
    }

    private List<DownloadInfo2> find(int field, String value) {
        List<DownloadInfo2> result = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        synchronized (taskInfos) {
            for (int i = 0; i < taskInfos.size(); i++) {
                DownloadInfo2 info = taskInfos.valueAt(i);
                String own = field == 0 ? info.url : field == 1 ? info.tag : info.name;
                if (value.equals(own)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public List<DownloadInfo2> getTasksByUrl(String url) {
        return find(0, url);
    }

    @Override
    public List<DownloadInfo2> getTasksByTag(String tag) {
        return find(1, tag);
    }

    @Override
    public void replaceSegments(int id, List<DownloadInfo> list) {
    }

    @Override
    public void updateSegmentRecord(DownloadInfo chunk) {
    }

    @Override
    public void updateTaskInfo(DownloadInfo2 info) {
        saveTask(info);
    }

    @Override
    public boolean isEmpty() {
        return taskInfos.size() == 0;
    }

    @Override
    public DownloadInfo2 getCachedTask(int id, long curBytes) {
        return setStatus(id, 4, curBytes);
    }

    @Override
    public DownloadInfo2 getTaskByIds(int id, int chunkCount) {
        DownloadInfo2 info = getTaskInfo(id);
        if (info != null) {
            info.chunkCount = chunkCount;
        }
        return info;
    }

    @Override
    public DownloadInfo2 getTaskCopy(int id) {
        return setStatus(id, 1);
    }

    @Override
    public DownloadInfo2 getTaskSnapshot(int id) {
        return setStatus(id, -7);
    }

    @Override
    public void deleteTask(int id) {
        synchronized (taskInfos) {
            taskGroups.remove(id);
        }
    }

    @Override
    public DownloadInfo2 findTaskInfo(int id, long totalBytes) {
        DownloadInfo2 info = setStatus(id, -3, totalBytes);
        if (info != null) {
            info.totalBytes = totalBytes;
        }
        return info;
    }

    @Override
    public List<DownloadInfo> getSegments(int id) {
        synchronized (taskInfos) {
            List<DownloadInfo> list = taskGroups.get(id);
            return list != null ? new ArrayList<>(list) : new ArrayList<DownloadInfo>();
        }
    }

    @Override
    public List<DownloadInfo2> getTasksByName(String name) {
        return find(2, name);
    }

    @Override
    public DownloadInfo2 findTaskByTimestamp(int id, long curBytes) {
        return setStatus(id, -2, curBytes);
    }

    @Override
    public DownloadInfo2 findTaskByKey(int id, long totalBytes, String etag, String name) {
        DownloadInfo2 info = setStatus(id, 3);
        if (info != null) {
            info.totalBytes = totalBytes;
            info.resourceTag = etag;
        }
        return info;
    }

    @Override
    public boolean hasTask(int id) {
        synchronized (taskInfos) {
            boolean known = taskInfos.get(id) != null;
            taskInfos.remove(id);
            return known;
        }
    }

    @Override
    public boolean isTaskCompleted(int id) {
        deleteTask(id);
        return hasTask(id);
    }

    @Override
    public DownloadInfo2 getTaskLegacy(int id) {
        return setStatus(id, 5);
    }

    @Override
    public DownloadInfo2 pollTask(int id) {
        return setStatus(id, 2);
    }
}
