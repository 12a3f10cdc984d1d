package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class EventStore2 {
    private static volatile EventStore2 instance = null;
    private AtomicBoolean ready = new AtomicBoolean(false);
    private Context ctx;

    private EventStore2() {
        init();
    }

    private void init() {
        if (ready.get()) {
            return;
        }

        Context appCtx = SdkContext.getContext();
        if (appCtx == null) {
            return;
        }

        ctx = SdkContext.getContext();
        ready.set(true);
    }

    public static EventStore2 getInstance() {
        if (instance == null) {
            synchronized (EventStore2.class) {
                if (instance == null) {
                    instance = new EventStore2();
                }
            }
        }
        return instance;
    }

    public final synchronized void insert(final EventRecord queuedEvent) {
        if (!ready.get()) {
            init();
            return;
        }

        if (queuedEvent == null) {
            return;
        }

        if (queuedEvent.payload == null || TextUtils.isEmpty(queuedEvent.id)) {
            return;
        }

        List<EventRecord> events = new LinkedList<>();
        events.add(queuedEvent);
        insertAll(events);
    }

    private void insertAll(final List<EventRecord> queuedEvents) {
        synchronized (this) {
            if (!ready.get()) {
                init();
                return;
            }

            if (queuedEvents.isEmpty()) {
                return;
            }

            String table = StringObfuscator.decode("", "");
            for (EventRecord event : queuedEvents) {
                if (event.payload == null || TextUtils.isEmpty(event.id)) {
                    continue;
                }
                ContentValues cv = new ContentValues();
                cv.put(StringObfuscator.decode("", ""), event.id);
                cv.put(StringObfuscator.decode("", ""), event.payload.toString());
                cv.put(StringObfuscator.decode("", ""), System.currentTimeMillis());
                cv.put(StringObfuscator.decode("", ""), 0);
                ContentProviderHelper.insert(ctx, table, cv);
            }
        }
    }

    public final synchronized void delete(final EventRecord queuedEvent) {
        if (!ready.get()) {
            init();
            return;
        }

        if (queuedEvent == null) {
            return;
        }

        if (TextUtils.isEmpty(queuedEvent.id)) {
            return;
        }

        String table = StringObfuscator.decode("", "");
        String where = StringObfuscator.decode("", "");
        String[] whereArgs = new String[]{queuedEvent.id};
        ContentProviderHelper.delete(ctx, table, where, whereArgs);
    }

    public final synchronized void clear() {
        if (!ready.get()) {
            init();
            return;
        }

        try {
            String table = StringObfuscator.decode("", "");
            String where = StringObfuscator.decode("", "");
            String[] whereArgs = new String[]{"5"};
            ContentProviderHelper.delete(ctx, table, where, whereArgs);
        } catch (Throwable ignored) {
        }
    }

    public final synchronized void update(final EventRecord queuedEvent) {
        if (!ready.get()) {
            init();
            return;
        }

        if (queuedEvent.payload == null) {
            return;
        }

        if (TextUtils.isEmpty(queuedEvent.id)) {
            return;
        }

        String sql = StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + queuedEvent.id + StringObfuscator.decode("", "");

        ContentProviderHelper.getType(ctx, sql);
    }

    public static String createSql() {
        return StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "")
                + StringObfuscator.decode("", "");
    }

    public final List<EventRecord> loadAll() {
        synchronized (this) {
            List<EventRecord> list = new LinkedList<>();
            if (!ready.get()) {
                init();
                return list;
            }

            String table = StringObfuscator.decode("", "");
            String[] columns = new String[]{StringObfuscator.decode("", ""),
                    StringObfuscator.decode("", "")};
            String selection = StringObfuscator.decode("", "");
            String[] selectionArgs = new String[]{"5"};
            Cursor cursor = ContentProviderHelper.query(ctx, table, columns, selection, selectionArgs);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(cursor.getColumnIndex(StringObfuscator.decode("", "")));
                        String payloadStr = cursor.getString(cursor.getColumnIndex(StringObfuscator.decode("", "")));
                        try {
                            JSONObject payload = new JSONObject(payloadStr);
                            EventRecord queuedEvent = new EventRecord(key, payload);
                            list.add(queuedEvent);
                        } catch (Exception ignored) {
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return list;
        }
    }
}
