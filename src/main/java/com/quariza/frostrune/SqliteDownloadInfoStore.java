package com.quariza.frostrune;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.ArrayList;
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
                updateStatement.bindLong(info.bindIndex + 1, info.getTaskId());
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
        if (!exists(info.getTaskId())) {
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
    public DownloadInfo2 getTaskById(int Id) {
        return null;
    }

    @Override
    public DownloadInfo2 updateTaskField(int Id, int Status) {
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
    public DownloadInfo2 markTaskWithTime(int Id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), 4);
        values.put(StringDecoder2.decode("", ""), timestamp);
        updateTaskValues(Id, values);
        return null;
    }

    @Override
    public DownloadInfo2 markTaskError(int Id, long updateTime, String reason, String errorMsg) {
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
    public List<DownloadInfo2> getTasksByKey(String Key) {
        return null;
    }


    @Override
    public void clearAllAsync() {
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
    public void updateSegmentValue(final int groupId, final int priority, final int offset, final int step) {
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
    public void updateSegmentLong(final int groupId, final int priority, final int offset, final long content) {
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
    public void updateSegmentTime(final int groupId, final int priority, final long timestamp) {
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
    public void setSegments(int i, List<DownloadInfo> list) {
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
                                insertStatement.bindLong(++segment.priority, segment.taskId);
                                insertStatement.bindLong(++segment.priority, segment.segmentCount);
                                insertStatement.bindLong(++segment.priority, segment.startOffset);
                                insertStatement.bindLong(++segment.priority, segment.getProgress());
                                insertStatement.bindLong(++segment.priority, segment.endOffset);
                                insertStatement.bindLong(++segment.priority, segment.length);
                                insertStatement.bindLong(++segment.priority, segment.getIndex());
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
    public DownloadInfo2 getTaskInfoByTimestamp(int Id, long timestamp) {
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
}
