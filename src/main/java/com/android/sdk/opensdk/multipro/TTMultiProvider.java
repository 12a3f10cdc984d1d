package com.android.sdk.opensdk.multipro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.ProviderRouter;

public class TTMultiProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        if (!SettingCache.isEnabled()) {
            return false;
        }
        ProviderRouter.getInstance(getContext()).init(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!SettingCache.isEnabled()) {
            return null;
        }
        return ProviderRouter.getInstance(getContext()).insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        if (!SettingCache.isEnabled()) {
            return null;
        }
        return ProviderRouter.getInstance(getContext()).query(uri, columns, selection, selectionArgs, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!SettingCache.isEnabled()) {
            return 0;
        }
        return ProviderRouter.getInstance(getContext()).delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!SettingCache.isEnabled()) {
            return 0;
        }
        return ProviderRouter.getInstance(getContext()).update(uri, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        if (!SettingCache.isEnabled()) {
            return null;
        }
        return ProviderRouter.getInstance(getContext()).getType(uri);
    }

}
