package com.quariza.frostrune;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SqliteDownloadInfoStore$1 implements Runnable {
    final SqliteDownloadInfoStore store;
    final SparseArray taskMap;
    final SparseArray changedTasks;
    final Callback2 callback;

    public SqliteDownloadInfoStore$1(SqliteDownloadInfoStore store, SparseArray taskMap, SparseArray changedTasks, Callback2 callback) {
        this.store = store;
        this.taskMap = taskMap;
        this.changedTasks = changedTasks;
        this.callback = callback;
    }

    public void run() {
        this.store.ensureOpen();
        if (SqliteDownloadInfoStore.database == null) {
            return;
        }

        StringPairMapper fssFileStateStore = DownloadCenter.getFileStateStore();
        SparseArray pendingUpdates = new SparseArray();
        List<Integer> toDelete = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = SqliteDownloadInfoStore.database.rawQuery(StringDecoder2.decode("", ""), null);
            while (cursor.moveToNext()) {
                DownloadInfo2 info = new DownloadInfo2(cursor);
                // A record counts as broken unless its path data is present and its file state is consistent.
                boolean isBroken = true;
                int status = info.getStatusCode();
                if (status == 4 || status == 3 || status == -1 || status == 5 ||
                        ((status == 1 || status == 2) && info.getDownloadedBytes() > 0)) {
                    info.setStatusCode(-5);
                }

                if (!TextUtils.isEmpty(info.fileName) && !TextUtils.isEmpty(info.url)) {
                    File f = new File(info.fileName, info.url);
                    if ((info.getStatusCode() != -3 || f.exists()) &&
                            (info.getStatusCode() != 1 || info.getDownloadedBytes() > 0) &&
                            (info.getStatusCode() == -3 || info.isFileComplete())) {
                        isBroken = false;
                    }
                }

                if (isBroken) {
                    toDelete.add(info.getTaskId());
                } else {
                    int retrievedId = info.getTaskId();
                    int cachedId = fssFileStateStore != null ? fssFileStateStore.mapPair(info.savePath, info.fileName) : 0;
                    if (cachedId != retrievedId) {
                        info.groupId = cachedId;
                        pendingUpdates.put(retrievedId, info);
                    }

                    if (this.taskMap != null) {
                        synchronized (this.taskMap) {
                            this.taskMap.put(info.getTaskId(), info);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            int size = pendingUpdates.size();
            if (size >= 0 && SqliteDownloadInfoStore.database != null) {
                synchronized (SqliteDownloadInfoStore.database) {
                    try {
                        SqliteDownloadInfoStore.database.beginTransaction();
                        if (!toDelete.isEmpty()) {
                            String idList = TextUtils.join(StringDecoder2.decode("", ""), toDelete);
                            SqliteDownloadInfoStore.database.delete(StringDecoder2.decode("", ""),
                                    StringDecoder2.decode("", ""), new String[]{idList});
                            SqliteDownloadInfoStore.database.delete(StringDecoder2.decode("", ""),
                                    StringDecoder2.decode("", ""), new String[]{idList});
                        }

                        for (int i = 0; i < size; ++i) {
                            int keyId = pendingUpdates.keyAt(i);
                            DownloadInfo2 updatedInfo = (DownloadInfo2) pendingUpdates.get(keyId);
                            SqliteDownloadInfoStore.database.delete(StringDecoder2.decode("", ""),
                                    StringDecoder2.decode("", ""), new String[]{String.valueOf(keyId)});
                            ContentValues values = new ContentValues();
                            values.put(StringDecoder2.decode("", ""), updatedInfo.groupId);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.savePath);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.fileName);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.tempName);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.url);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.chunkCount);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.getStatusCode());
                            values.put(StringDecoder2.decode("", ""), updatedInfo.getDownloadedBytes());
                            values.put(StringDecoder2.decode("", ""), updatedInfo.totalBytes);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.errorMessage);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.supportResume ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.autoRetry ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.retryCount);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.etag);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.lastModified);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.backupUrl);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.isPartial ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.retryTimes);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.supportRange ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.allowMobile ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.multiUrlEnabled ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.costTime);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.cookie);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.redirectUrl);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.fileValid ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.readTimeout);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.status.ordinal());
                            values.put(StringDecoder2.decode("", ""), updatedInfo.chunksVerified ? 1 : 0);
                            values.put(StringDecoder2.decode("", ""), updatedInfo.segmented ? 1 : 0);
                            SqliteDownloadInfoStore.database.insert(StringDecoder2.decode("", ""), null, values);
                            if (updatedInfo.chunkCount > 1) {
                                List<DownloadInfo> segmentLst = this.store.getSegments(keyId);
                                if (segmentLst.size() > 0) {
                                    SqliteDownloadInfoStore.database.delete(StringDecoder2.decode("", ""),
                                            StringDecoder2.decode("", ""), new String[]{String.valueOf(keyId)});
                                    Iterator iterator = segmentLst.iterator();

                                    while (iterator.hasNext()) {
                                        DownloadInfo updatedSeg = (DownloadInfo) iterator.next();
                                        updatedSeg.taskId = updatedInfo.getTaskId();
                                        ContentValues segmentValues = new ContentValues();
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.taskId);
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.segmentCount);
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.startOffset);
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.getProgress());
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.endOffset);
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.length);
                                        segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.getIndex());
                                        SqliteDownloadInfoStore.database.insert(StringDecoder2.decode("", ""), null, segmentValues);
                                    }
                                }
                            }
                        }

                        if (this.taskMap != null && this.changedTasks != null) {
                            synchronized (this.taskMap) {
                                int count = this.taskMap.size();

                                for (int i = 0; i < count; ++i) {
                                    DownloadInfo2 info = (DownloadInfo2) this.taskMap.valueAt(i);
                                    int taskIdx = info.getTaskId();
                                    List<DownloadInfo> filLst = DownloadUtils2.filterSegments(this.store.getSegments(taskIdx));
                                    if (filLst != null && filLst.size() > 0) {
                                        this.changedTasks.put(taskIdx, filLst);
                                    }
                                }
                            }
                        }

                        SqliteDownloadInfoStore.database.setTransactionSuccessful();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    } finally {
                        SqliteDownloadInfoStore.endTransactionSafely();
                    }
                }
            }

            try {
                if (this.taskMap != null) {
                    synchronized (this.taskMap) {
                        List<Integer> invalidIds = new ArrayList<>();
                        for (int i = 0; i < this.taskMap.size(); ++i) {
                            int keyId = this.taskMap.keyAt(i);
                            if (keyId != 0) {
                                DownloadInfo2 info = (DownloadInfo2) this.taskMap.get(keyId);
                                if (info != null && !info.isValid()) {
                                    invalidIds.add(info.getTaskId());
                                    this.changedTasks.remove(info.getTaskId());
                                }
                            }
                        }
                        for (Integer invalidId : invalidIds) {
                            this.taskMap.remove(invalidId);
                        }
                    }
                }
                if (this.callback != null) {
                    this.callback.onLoaded();
                    this.store.loaded = true;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }
}
