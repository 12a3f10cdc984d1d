package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RecordCache {
    private static volatile RecordCache instance;

    public final SparseArray<Map<String, LoadRequest>> records = new SparseArray<>(2);
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final SQLiteOpenHelper dbHelper;

    private RecordCache(Context context) {
        records.put(0, new ConcurrentHashMap<String, LoadRequest>());
        records.put(1, new ConcurrentHashMap<String, LoadRequest>());
        dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "video_records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE records (key TEXT, type INTEGER, mime TEXT, length INTEGER, extra TEXT,"
                        + " PRIMARY KEY (key, type))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static RecordCache getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordCache.class) {
                if (instance == null) {
                    instance = new RecordCache(context);
                }
            }
        }
        return instance;
    }

    /** "?,?,…,?" with {@code count} marks, for an IN clause. */
    public static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    /** The record of {@code key} in group {@code type}: from memory, else from the database. */
    public LoadRequest find(String key, int type) {
        Map<String, LoadRequest> group = records.get(type);
        LoadRequest request = group == null ? null : group.get(key);
        if (request != null) {
            return request;
        }
        Cursor c = null;
        try {
            c = dbHelper.getReadableDatabase().query("records", new String[]{"mime", "length", "extra"},
                    "key = ? AND type = ?", new String[]{key, String.valueOf(type)}, null, null, null);
            if (c.moveToFirst()) {
                request = new LoadRequest(key, c.getString(0), c.getInt(1), type, c.getString(2));
                if (group != null) {
                    group.put(key, request);
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return request;
    }

    /** Forgets every record of group {@code type}. */
    public void reset(final int type) {
        Map<String, LoadRequest> group = records.get(type);
        if (group != null) {
            group.clear();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dbHelper.getWritableDatabase().delete("records", "type = ?", new String[]{String.valueOf(type)});
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /** Writes one record to the database. */
    public static final class PersistTask implements Runnable {
        private final RecordCache cache;
        private final LoadRequest request;

        public PersistTask(RecordCache cache, LoadRequest request) {
            this.cache = cache;
            this.request = request;
        }

        @Override
        public void run() {
            try {
                ContentValues values = new ContentValues();
                values.put("key", request.key);
                values.put("type", request.groupKey);
                values.put("mime", request.method);
                values.put("length", request.width);
                values.put("extra", request.body);
                cache.dbHelper.getWritableDatabase().insertWithOnConflict("records", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Throwable ignored) {
            }
        }
    }
}
