package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
    private static final Object LOCK;
    private Context context;
    private SafeDatabase safeDatabase;

    final class DatabaseOpenHelper extends SQLiteOpenHelper {
        final Context context;

        public DatabaseOpenHelper(Context context) {
            super(context, StringDecoder2.decode("", ""), null, 5);
            this.context = context;
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            try {
                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                sb.append(StringDecoder2.decode("", ""));
                db.execSQL(sb.toString());
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                sb2.append(StringDecoder2.decode("", ""));
                db.execSQL(sb2.toString());
                db.execSQL(EventStore2.createSql());
                db.execSQL(StorageManager.getSdkVersion());
            } catch (Throwable ignored) {
            }
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
                switch (oldVersion) {
                    case 1:
                        StringDecoder2.decode("", "");
                        DebugLog.logInfo(StringDecoder2.decode("", ""));
                    case 2:
                        db.execSQL(StringDecoder2.decode("", ""));
                    case 3:
                        db.execSQL(EventStore2.createSql());
                    case 4:
                        db.execSQL(StorageManager.getSdkVersion());
                    default:
                        return;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /** Cursor without rows, returned when a query fails outside a transaction. */
    final class EmptyCursor extends AbstractCursor {
        private EmptyCursor() {
        }

        EmptyCursor(byte b) {
            this();
        }

        @Override
        public final String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public final int getCount() {
            return 0;
        }

        @Override
        public final double getDouble(int column) {
            return 0.0d;
        }

        @Override
        public final float getFloat(int column) {
            return 0.0f;
        }

        @Override
        public final int getInt(int column) {
            return 0;
        }

        @Override
        public final long getLong(int column) {
            return 0;
        }

        @Override
        public final short getShort(int column) {
            return 0;
        }

        @Override
        public final String getString(int column) {
            return null;
        }

        @Override
        public final boolean isNull(int column) {
            return true;
        }
    }

    public final class SafeDatabase {
        private SQLiteDatabase database = null;

        private synchronized void open() {
            try {
                synchronized (DatabaseManager.LOCK) {
                    if (this.database == null || !this.database.isOpen()) {
                        DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(DatabaseManager.this.context == null ? SdkContext.getAppContext() : DatabaseManager.this.context);
                        this.database = databaseOpenHelper.getWritableDatabase();
                        this.database.setLockingEnabled(false);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (!isInTransaction()) {
                    return;
                }
                throw e;
            }
        }

        private boolean isInTransaction() {
            boolean inTransaction = false;
            synchronized (this) {
                if (this.database != null && this.database.inTransaction()) {
                    inTransaction = true;
                }
            }
            return inTransaction;
        }

        public final synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            try {
                open();
                return this.database.update(table, values, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                if (!isInTransaction()) {
                    return 0;
                }
                throw e;
            }
        }

        public final synchronized int delete(String table, String whereClause, String[] whereArgs) {
            try {
                open();
                return this.database.delete(table, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                if (!isInTransaction()) {
                    return 0;
                }
                throw e;
            }
        }

        public final synchronized long insert(String table, ContentValues values) {
            try {
                open();
                return this.database.insert(table, null, values);
            } catch (Exception e) {
                e.printStackTrace();
                if (!isInTransaction()) {
                    return -1;
                }
                throw e;
            }
        }

        public final synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
            EmptyCursor emptyCursor;
            try {
                open();
                return this.database.query(table, columns, selection, selectionArgs, null, null, orderBy);
            } catch (Throwable e) {
                e.printStackTrace();
                emptyCursor = new EmptyCursor((byte) 0);
                if (isInTransaction()) {
                    throw e;
                }
                return emptyCursor;
            }
        }

        public final synchronized void beginTransaction() {
            open();
            if (this.database == null) {
                return;
            }
            this.database.beginTransaction();
        }

        public final synchronized void execSQL(String sql) {
            try {
                open();
                this.database.execSQL(sql);
            } catch (Throwable e) {
                if (!isInTransaction()) {
                    return;
                }
                throw e;
            }
        }

        public final synchronized void setTransactionSuccessful() {
            open();
            if (this.database == null) {
                return;
            }
            this.database.setTransactionSuccessful();
        }

        public final synchronized void endTransaction() {
            open();
            if (this.database == null) {
                return;
            }
            this.database.endTransaction();
        }
    }

    static {
        LOCK = new Object();
    }

    DatabaseManager(Context context) {
        try {
            this.context = context == null ? SdkContext.getAppContext() : context.getApplicationContext();
            if (this.safeDatabase == null) {
                this.safeDatabase = new SafeDatabase();
            }
        } catch (Throwable ignored) {
        }
    }

    public SafeDatabase getSafeDatabase() {
        return this.safeDatabase;
    }
}
