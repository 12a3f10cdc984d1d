package com.quariza.frostrune;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class SqliteDownloadInfoStore implements DownloadTaskStore {

    static volatile SQLiteDatabase database;
    SqlStatementCache infoStatements;
    private SqlStatementCache segmentStatements;

    volatile boolean loaded;

    public SqliteDownloadInfoStore() {
    }

    private void updateTaskValues(final int taskId, final ContentValues values) {
        ensureOpen();
        if (database == null) {
            return;
        }
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int retries = 10;
                    while (database.isDbLockedByCurrentThread() && --retries >= 0) {
                        try {
                            Thread.sleep(5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        database.update(StringDecoder2.decode("", ""), values,
                                StringDecoder2.decode("", ""), new String[]{String.valueOf(taskId)});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void deleteById(int Id, SQLiteStatement deleteStatement) {
        if (deleteStatement == null) {
            return;
        }

        try {
            synchronized (deleteStatement) {
                deleteStatement.bindLong(1, Id);
                deleteStatement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void updateRecord(DownloadInfo2 info, SQLiteStatement updateStatement) {
        if (info == null || updateStatement == null) {
            return;
        }

        try {
            synchronized (updateStatement) {
                info.bindValues(updateStatement);
                updateStatement.bindLong(info.bindIndex + 1, info.getId());
                updateStatement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void saveInfo(final DownloadInfo2 info) {
        if (info == null) {
            return;
        }
        if (!exists(info.getId())) {
            ensureOpen();
            if (database == null || infoStatements == null) {
                return;
            }
            Executor executor = DownloadCenter.getBackgroundExecutor();
            if (executor == null) {
                return;
            }


            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SQLiteStatement insertStatement = infoStatements.getInsertStatement();
                        if (info == null || insertStatement == null) {
                            return;
                        }

                        try {
                            synchronized (insertStatement) {
                                info.bindValues(insertStatement);
                                insertStatement.executeInsert();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (infoStatements == null) {
                return;
            }

            try {
                SQLiteStatement updateStatement = infoStatements.getUpdateStatement();
                updateRecord(info, updateStatement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void ensureOpen() {
        if (database == null) {
            synchronized (SqliteDownloadInfoStore.class) {
                if (database == null) {
                    try {
                        AppDatabaseHelper databaseHelper = AppDatabaseHelper.getInstance();
                        database = databaseHelper.getWritableDatabase();

                        infoStatements = new SqlStatementCache(database, StringDecoder2.decode("", ""),
                                EncodedKeys.infoColumns, EncodedKeys.infoKeyColumns);
                        segmentStatements = new SqlStatementCache(database, StringDecoder2.decode("", ""),
                                EncodedKeys.segmentColumns, EncodedKeys.segmentKeyColumns);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /** Loads and repairs the stored tasks on the background executor, filling the given maps. */
    public void warmUp(SparseArray<DownloadInfo2> taskMap, SparseArray<List<DownloadInfo>> chunkMap, Callback2 callback) {
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor != null) {
            executor.execute(new Loader(this, taskMap, chunkMap, callback));
        }
    }

    static void endTransactionSafely() {
        try {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void clearAll() {
        try {
            database.beginTransaction();
            database.delete(StringDecoder2.decode("", ""), null, null);
            database.delete(StringDecoder2.decode("", ""), null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely();
        }

    }

    private boolean exists(final int Id) {
        DownloadInfo2 existInfo = null;
        try {
            existInfo = getTaskInfo(Id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return existInfo != null;
    }

    @Override
    public DownloadInfo2 pollTask(int Id) {
        return null;
    }

    @Override
    public DownloadInfo2 getTaskByIds(int Id, int Status) {
        ensureOpen();
        if (database == null) {
            return null;
        }
        try {
            int retries = 10;
            while (database.isDbLockedByCurrentThread() && --retries >= 0) {
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decode("", ""), Status);

            try {
                database.update(StringDecoder2.decode("", ""), values,
                        StringDecoder2.decode("", ""), new String[]{Integer.toString(Id)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public DownloadInfo2 getCachedTask(int Id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), 4);
        values.put(StringDecoder2.decode("", ""), timestamp);
        updateTaskValues(Id, values);
        return null;
    }

    @Override
    public DownloadInfo2 findTaskByKey(int Id, long updateTime, String reason, String errorMsg) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), 3);
        values.put(StringDecoder2.decode("", ""), updateTime);
        values.put(StringDecoder2.decode("", ""), reason);
        if (!TextUtils.isEmpty(errorMsg)) {
            values.put(StringDecoder2.decode("", ""), errorMsg);
        }
        updateTaskValues(Id, values);
        return null;
    }

    @Override
    public List<DownloadInfo2> getTasksByUrl(String Key) {
        return null;
    }


    @Override
    public void clear() {
        ensureOpen();
        if (database == null) {
            return;
        }
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                clearAll();
            }
        });
    }

    @Override
    public void updateRange(final int groupId, final int priority, final int offset, final int step) {
        ensureOpen();
        if ((groupId == 0) || offset < 0 || (step == priority) || step < 0 || database == null || segmentStatements == null) {
            return;
        }
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement update = segmentStatements.getUpdateStatement();

                    try {
                        synchronized (update) {
                            ContentValues values = new ContentValues();
                            values.put(StringDecoder2.decode("", ""), step);
                            database.update(StringDecoder2.decode("", ""), values,
                                    StringDecoder2.decode("", ""),
                                    new String[]{Integer.toString(groupId), Integer.toString(priority), Integer.toString(offset)});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void updateChunk(final int groupId, final int priority, final int offset, final long content) {
        ensureOpen();
        if (groupId != 0 && priority >= 0 && offset >= 0 && content >= 0 && database != null && segmentStatements != null) {
            Executor executor = DownloadCenter.getBackgroundExecutor();
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SQLiteStatement update = segmentStatements.getUpdateStatement();

                        try {
                            synchronized (update) {
                                ContentValues values = new ContentValues();
                                values.put(StringDecoder2.decode("", ""), content);
                                database.update(StringDecoder2.decode("", ""), values,
                                        StringDecoder2.decode("", ""),
                                        new String[]{Integer.toString(groupId), Integer.toString(priority), Integer.toString(offset)});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void updateSpeed(final int groupId, final int priority, final long timestamp) {
        ensureOpen();
        if (groupId != 0 && priority >= 0 && timestamp >= 0 && database != null && segmentStatements != null) {
            Executor executor = DownloadCenter.getBackgroundExecutor();
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SQLiteStatement update = segmentStatements.getUpdateStatement();

                        try {
                            synchronized (update) {
                                ContentValues values = new ContentValues();
                                values.put(StringDecoder2.decode("", ""), timestamp);
                                database.update(StringDecoder2.decode("", ""), values,
                                        StringDecoder2.decode("", ""),
                                        new String[]{Integer.toString(groupId), Integer.toString(priority)});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void storeSegments(int i, List<DownloadInfo> list) {
    }

    @Override
    public void saveSegment(final DownloadInfo segment) {
        ensureOpen();
        if (database == null || segmentStatements == null) {
            return;
        }
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement insertStatement = segmentStatements.getInsertStatement();
                    if (segment == null || insertStatement == null) {
                        return;
                    }

                    try {
                        synchronized (insertStatement) {
                            if (insertStatement != null) {
                                segment.priority = 0;
                                insertStatement.clearBindings();
                                insertStatement.bindLong(++segment.priority, segment.id);
                                insertStatement.bindLong(++segment.priority, segment.segmentCount);
                                insertStatement.bindLong(++segment.priority, segment.startOffset);
                                insertStatement.bindLong(++segment.priority, segment.getProgress());
                                insertStatement.bindLong(++segment.priority, segment.endOffset);
                                insertStatement.bindLong(++segment.priority, segment.length);
                                insertStatement.bindLong(++segment.priority, segment.getChunkIndex());
                            }
                            insertStatement.executeInsert();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean saveTask(final DownloadInfo2 info) {
        ensureOpen();
        if (info == null || database == null) {
            return false;
        }
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveInfo(info);
            }
        });
        return true;
    }


    @Override
    public DownloadInfo2 getTaskInfo(int Id) {
        ensureOpen();
        DownloadInfo2 retrieved = null;

        if (database != null) {
            Cursor cursor = null;

            try {
                cursor = database.rawQuery(String.format(StringDecoder2.decode("", ""),
                        StringDecoder2.decode("", ""), StringDecoder2.decode("", "")),
                        new String[]{Integer.toString(Id)});
                if (cursor.moveToNext()) {
                    retrieved = new DownloadInfo2(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return retrieved;
    }

    @Override
    public DownloadInfo2 getTaskInfo2(int Id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), -1);
        values.put(StringDecoder2.decode("", ""), timestamp);
        if (timestamp > 0) {
            values.put(StringDecoder2.decode("", ""), 0);
        }

        updateTaskValues(Id, values);
        return null;
    }

    @Override
    public List<DownloadInfo2> getTasksByTag(String s) {
        return null;
    }

    @Override
    public void replaceSegments(int groupId, List<DownloadInfo> segments) {
        try {
            deleteTask(groupId);
            if (segments != null) {
                for (DownloadInfo seg : segments) {
                    if (seg != null) {
                        saveSegment(seg);
                        if (seg.hasChildren()) {
                            for (DownloadInfo child : seg.segments) {
                                saveSegment(child);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSegmentRecord(DownloadInfo seg) {
        saveSegment(seg);
    }

    @Override
    public void updateTaskInfo(DownloadInfo2 info) {
    }

    @Override
    public boolean isEmpty() {
        return loaded;
    }

    @Override
    public DownloadInfo2 findTaskInfo(int Id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), -3);
        values.put(StringDecoder2.decode("", ""), timestamp);
        values.put(StringDecoder2.decode("", ""), 0);
        values.put(StringDecoder2.decode("", ""), 0);

        updateTaskValues(Id, values);
        return null;
    }

    @Override
    public List<DownloadInfo> getSegments(int groupId) {

        List<DownloadInfo> infos = new ArrayList<>();
        ensureOpen();
        if (database != null) {
            Cursor cursor = null;

            try {
                cursor = database.rawQuery(String.format(StringDecoder2.decode("", ""),
                        StringDecoder2.decode("", ""), StringDecoder2.decode("", "")),
                        new String[]{Integer.toString(groupId)});
                while (cursor.moveToNext()) {
                    infos.add(new DownloadInfo(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return infos;
    }

    @Override
    public List<DownloadInfo2> getTasksByName(String name) {
        return null;
    }

    @Override
    public DownloadInfo2 findTaskByTimestamp(int Id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), -2);
        values.put(StringDecoder2.decode("", ""), timestamp);
        updateTaskValues(Id, values);
        return null;
    }

    @Override
    public void deleteTask(final int Id) {
        ensureOpen();
        if (database == null || segmentStatements == null) {
            return;
        }
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteStatement delete = segmentStatements.getDeleteStatement();
                    deleteById(Id, delete);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean hasTask(int Id) {
        ensureOpen();
        if (database == null || infoStatements == null) {
            return false;
        }

        try {
            SQLiteStatement delete = infoStatements.getDeleteStatement();
            deleteById(Id, delete);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isTaskCompleted(final int Id) {
        Executor executor = DownloadCenter.getBackgroundExecutor();
        if (executor == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                hasTask(Id);
                deleteTask(Id);
            }
        });
        return true;
    }

    @Override
    public DownloadInfo2 getTaskLegacy(int taskId) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), 5);
        values.put(StringDecoder2.decode("", ""), 0);
        updateTaskValues(taskId, values);
        return null;
    }

    @Override
    public DownloadInfo2 getTaskCopy(int taskId) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), 1);
        updateTaskValues(taskId, values);
        return null;
    }

    @Override
    public DownloadInfo2 getTaskSnapshot(int taskId) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), -7);
        updateTaskValues(taskId, values);
        return null;
    }

    static final class Loader implements Runnable {
        final SqliteDownloadInfoStore store;
        final SparseArray taskMap;
        final SparseArray changedTasks;
        final Callback2 callback;

        Loader(SqliteDownloadInfoStore store, SparseArray taskMap, SparseArray changedTasks, Callback2 callback) {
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
                    int status = info.getStatus();
                    if (status == 4 || status == 3 || status == -1 || status == 5 ||
                            ((status == 1 || status == 2) && info.getCurBytes() > 0)) {
                        info.setStatus(-5);
                    }

                    if (!TextUtils.isEmpty(info.savePath) && !TextUtils.isEmpty(info.name)) {
                        File f = new File(info.savePath, info.name);
                        if ((info.getStatus() != -3 || f.exists()) &&
                                (info.getStatus() != 1 || info.getCurBytes() > 0) &&
                                (info.getStatus() == -3 || info.isProgressWithinTotal())) {
                            isBroken = false;
                        }
                    }

                    if (isBroken) {
                        toDelete.add(info.getId());
                    } else {
                        int retrievedId = info.getId();
                        int cachedId = fssFileStateStore != null ? fssFileStateStore.apply(info.url, info.savePath) : retrievedId;
                        if (cachedId != retrievedId) {
                            info.id = cachedId;
                            pendingUpdates.put(retrievedId, info);
                        }

                        if (this.taskMap != null) {
                            synchronized (this.taskMap) {
                                this.taskMap.put(info.getId(), info);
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
                                values.put(StringDecoder2.decode("", ""), updatedInfo.id);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.url);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.savePath);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.tempName);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.name);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.chunkCount);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.getStatus());
                                values.put(StringDecoder2.decode("", ""), updatedInfo.getCurBytes());
                                values.put(StringDecoder2.decode("", ""), updatedInfo.totalBytes);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.errorMessage);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.supportResume ? 1 : 0);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.autoRetry ? 1 : 0);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.retryCount);
                                values.put(StringDecoder2.decode("", ""), updatedInfo.resourceTag);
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
                                values.put(StringDecoder2.decode("", ""), updatedInfo.retryDelayStatus.ordinal());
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
                                            updatedSeg.id = updatedInfo.getId();
                                            ContentValues segmentValues = new ContentValues();
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.id);
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.segmentCount);
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.startOffset);
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.getProgress());
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.endOffset);
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.length);
                                            segmentValues.put(StringDecoder2.decode("", ""), updatedSeg.getChunkIndex());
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
                                        int taskIdx = info.getId();
                                        List<DownloadInfo> filLst = DownloadUtils2.buildTaskTree(this.store.getSegments(taskIdx));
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
                                        invalidIds.add(info.getId());
                                        if (this.changedTasks != null) {
                                            this.changedTasks.remove(info.getId());
                                        }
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
}
