package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

final class SqlRecordStore extends SQLiteOpenHelper implements ItemStore {

    SqlRecordStore(Context context) {
        super(context, "tracker_retry.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE items (id TEXT PRIMARY KEY, type TEXT, url TEXT, retries INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized List<QueuedItem> getItems() {
        List<QueuedItem> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("items", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                items.add(new QueuedItem(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)));
            }
        }
        return items;
    }

    @Override
    public synchronized void addItem(QueuedItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("type", item.type);
        values.put("url", item.url);
        values.put("retries", item.retries);
        getWritableDatabase().insertWithOnConflict("items", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void removeItem(QueuedItem item) {
        getWritableDatabase().delete("items", "id = ?", new String[]{item.id});
    }

    @Override
    public synchronized void updateItem(QueuedItem item) {
        ContentValues values = new ContentValues();
        values.put("retries", item.retries);
        getWritableDatabase().update("items", values, "id = ?", new String[]{item.id});
    }

    synchronized void removeType(String type) {
        getWritableDatabase().delete("items", "type = ?", new String[]{type});
    }

}
