package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class DatabaseProvider implements ContentProviderContract {

    private DatabaseManager.SafeDatabase database;

    @Override
    public void attach(Context context) {
        database = new DatabaseManager(context).getSafeDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(uri.getLastPathSegment(), projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        database.execSQL(uri.getLastPathSegment());
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        database.insert(uri.getLastPathSegment(), values);
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(uri.getLastPathSegment(), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(uri.getLastPathSegment(), values, selection, selectionArgs);
    }

    @Override
    public String getAuthority() {
        return StringDecoder2.decode("", "");
    }

}
