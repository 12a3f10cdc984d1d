package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SqlEventStore implements EventStore {
    private final Context context;
    private final PrefsStore prefs;

    public SqlEventStore(Context context) {
        this.context = context;

        this.prefs = PrefsStore.getInstance(getContext());
    }

    private static String orDefault(String str, String fallback) {
        return TextUtils.isEmpty(str) ? fallback : str;
    }

    private static String buildBatchedSql(String column, List<?> values) {
        String template = StringDecoder2.decode("", "");
        String delimiter = StringDecoder2.decode("", "");
        int batchSize = Math.min(1000, 1000);
        int total = values.size();
        int batches = total % batchSize == 0 ? total / batchSize : (total / batchSize) + 1;
        StringBuilder fallbackBuilder = new StringBuilder();
        for (int batchIndex = 0; batchIndex < batches; batchIndex++) {
            int start = batchIndex * batchSize;
            int end = batchIndex == batches - 1 ? total : start + batchSize;
            List<?> batch = values.subList(start, end);
            String joined = orDefault(TextUtils.join(StringDecoder2.decode("", ""), batch), "");
            if (batchIndex != 0) fallbackBuilder.append(delimiter);
            fallbackBuilder.append(column).append(template).append(StringDecoder2.decode("", ""));
            fallbackBuilder.append(joined).append(StringDecoder2.decode("", ""));
         }
        return orDefault(fallbackBuilder.toString(), column + template + StringDecoder2.decode("", ""));
     }

   private synchronized void writeRecord(EventRecord record) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decode("", ""), record.id);
        values.put(StringDecoder2.decode("", ""), record.payload.toString());
        values.put(StringDecoder2.decode("", ""), System.currentTimeMillis());
        values.put(StringDecoder2.decode("", ""), 0);
        ContentProviderHelper.insert(getContext(), StringDecoder2.decode("", ""), values);
    }

    private synchronized void updateAttempt(int attempts, long timestamp) {
        long elapsed = System.currentTimeMillis() - timestamp;
        ContentProviderHelper.delete(getContext(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), new String[]{String.valueOf(elapsed), String.valueOf(attempts)});
    }

    private void deleteRecords(List<EventRecord> records) {
        synchronized (this) {
            List<String> ids = new LinkedList<>();
            for (EventRecord rec : records) {
                ids.add(rec.id);
            }
            String sql = (StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + buildBatchedSql(StringDecoder2.decode("", ""), ids));
            ContentProviderHelper.getType(getContext(), sql);
        }
    }

    private Context getContext() {
        Context ctx = this.context;
        return ctx == null ? SdkContext.getAppContext() : ctx;
    }

    @Override
    public final List<EventRecord> loadRecords() {
        synchronized (this) {
            List<EventRecord> records = new LinkedList<>();
            Cursor cursor = ContentProviderHelper.query(getContext(), StringDecoder2.decode("", ""), new String[]{StringDecoder2.decode("", ""), StringDecoder2.decode("", "")}, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode("", "")));
                        String payloadStr = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode("", "")));
                        try {
                            JSONObject payload = new JSONObject(payloadStr);
                            records.add(new EventRecord(id, payload));
                        } catch (JSONException ignored) {
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return records;
        }
    }

    @Override
    public final void setAttemptCount(int currentAttempts) {
        prefs.putInt2(StringDecoder2.decode("", ""), currentAttempts);
    }

    @Override
    public final synchronized void markAttempt(int currentAttempts, long timestamp) {
        updateAttempt(currentAttempts, timestamp);
    }

    @Override
    public final void insertRecord(Object eventRecord) {
        writeRecord((EventRecord) eventRecord);
    }

    @Override
    public final void removeRecords(List eventRecords) {
        synchronized (this) {
            if (ListUtils.isEmpty(eventRecords)) {
                return;
            }
            List<String> ids = new LinkedList<>();
            Iterator<EventRecord> iter = eventRecords.iterator();
            while (iter.hasNext()) {
                EventRecord rec = iter.next();
                ids.add(rec.id);
            }
            String sql = StringDecoder2.decode("", "") + buildBatchedSql(StringDecoder2.decode("", ""), ids);
            ContentProviderHelper.getType(getContext(), sql);
        }
    }

    @Override
    public final synchronized void onBatchSent(List eventRecords, int attempts, long timestamp) {
        if (ListUtils.isEmpty(eventRecords)) {
            return;
        }
        try {
            deleteRecords(eventRecords);
            updateAttempt(attempts, timestamp);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void setEnabled(boolean value) {
        PrefsStore prefsStore = prefs;
        String key = StringDecoder2.decode("", "");
        if (SettingCache.useContentProvider()) {
            ContentProviderStore.putBoolean(StringDecoder2.decode("", ""), key, value);
        } else {
            prefsStore.prefs.edit().putBoolean(key, value).apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        PrefsStore prefsStore = prefs;
        String key = StringDecoder2.decode("", "");
        if (SettingCache.useContentProvider()) {
            return ContentProviderStore.getBoolean(StringDecoder2.decode("", ""), key, false);
        } else {
            return prefsStore.prefs.getBoolean(key, false);
        }
    }

    @Override
    public final int getAttemptCount() {
        return prefs.getInt2(StringDecoder2.decode("", ""));
    }
}
