package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ProviderRouter {

    private static volatile ProviderRouter instance;
    private final List<ContentProviderContract> delegates = new ArrayList<>();

    private ProviderRouter() {
        delegates.add(new FrostPreferencesProvider());
        delegates.add(new ContentProviderImpl());
        delegates.add(new DatabaseProvider());
    }

    public static ProviderRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    ProviderRouter router = new ProviderRouter();
                    router.init(context);
                    instance = router;
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        SdkContext.init(context);
        for (ContentProviderContract delegate : delegates) {
            delegate.attach(context);
        }
    }

    private ContentProviderContract find(Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            for (ContentProviderContract delegate : delegates) {
                if (path.startsWith("/" + delegate.getAuthority())) {
                    return delegate;
                }
            }
        }
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentProviderContract delegate = find(uri);
        return delegate == null ? null : delegate.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public String getType(Uri uri) {
        ContentProviderContract delegate = find(uri);
        return delegate == null ? null : delegate.getType(uri);
    }

    public Uri insert(Uri uri, ContentValues values) {
        ContentProviderContract delegate = find(uri);
        return delegate == null ? null : delegate.insert(uri, values);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentProviderContract delegate = find(uri);
        return delegate == null ? 0 : delegate.delete(uri, selection, selectionArgs);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentProviderContract delegate = find(uri);
        return delegate == null ? 0 : delegate.update(uri, values, selection, selectionArgs);
    }

}
