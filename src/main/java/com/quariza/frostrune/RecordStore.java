package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RecordStore {
    private static volatile RecordStore   instance;
    private                 LruCache<String, FileEntry> cache      = new LruCache(512 * 1024) {
        // Size is the byte length of all text fields; falls back to the default size when empty.
        @Override
        protected final int sizeOf(Object key, Object value) {
            String cacheKey = (String) key;
            FileEntry entry = (FileEntry) value;
            int size = 0;
            if (entry != null) {
                if (!TextUtils.isEmpty(entry.path)) {
                    try {
                        size = 0 + entry.path.getBytes().length;
                    } catch (Throwable ignored) {
                    }
                }
                if (!TextUtils.isEmpty(entry.etag)) {
                    try {
                        size += entry.etag.getBytes().length;
                    } catch (Throwable ignored) {
                    }
                }
                if (!TextUtils.isEmpty(entry.name)) {
                    try {
                        size += entry.name.getBytes().length;
                    } catch (Throwable ignored) {
                    }
                }
                if (!TextUtils.isEmpty(entry.md5)) {
                    try {
                        size += entry.md5.getBytes().length;
                    } catch (Throwable ignored) {
                    }
                }
                if (!TextUtils.isEmpty(entry.type)) {
                    try {
                        size += entry.type.getBytes().length;
                    } catch (Throwable ignored) {
                    }
                }
                if (!TextUtils.isEmpty(entry.version)) {
                    try {
                        size += entry.version.getBytes().length;
                    } catch (Throwable ignored) {
                    }
                }
            }
            return size > 0 ? size : super.sizeOf(cacheKey, entry);
        }
    };
    Set<String>             cachedKeys = Collections.synchronizedSet(new HashSet<>());

    private RecordStore() {
    }

    public static RecordStore getInstance() {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore();
                }
            }
        }
        return instance;
    }

    static SharedPreferences getPreferences() {
        return SdkContext.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
    }

    public static String buildQuery() {
        return StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "");
    }

    final FileEntry getRecord(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        FileEntry record = cache.get(String.valueOf(key));
        if (record != null) {
            return record;
        }
        Cursor query = ContentProviderHelper.query(SdkContext.getContext(), StringDecoder.decode("", ""), (String[]) null, StringDecoder.decode("", ""), new String[]{key});
        if (query != null) {
            try {
                if (query.moveToNext()) {
                    String id = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String path = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String etag = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String md5 = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String version = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String type = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    FileEntry entry = new FileEntry();
                    entry.name = id;
                    entry.path = path;
                    entry.etag = etag;
                    entry.md5 = md5;
                    entry.version = version;
                    entry.type = type;
                    cache.put(path, entry);
                    cachedKeys.add(path);
                    return entry;
                }
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
        return null;
    }

    final void saveRecord(FileEntry entry) {
        if (TextUtils.isEmpty(entry.path)) {
            return;
        }
        Cursor query = ContentProviderHelper.query(SdkContext.getContext(), StringDecoder.decode("", ""), (String[]) null, StringDecoder.decode("", ""), new String[]{entry.path});
        boolean exists = query != null && query.getCount() > 0;
        if (query != null) {
            try {
                query.close();
            } catch (Throwable ignored) {
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), entry.name);
        contentValues.put(StringDecoder.decode("", ""), entry.path);
        contentValues.put(StringDecoder.decode("", ""), entry.etag);
        contentValues.put(StringDecoder.decode("", ""), entry.md5);
        contentValues.put(StringDecoder.decode("", ""), entry.version);
        contentValues.put(StringDecoder.decode("", ""), entry.type);
        if (exists) {
            ContentProviderHelper.update(SdkContext.getContext(), StringDecoder.decode("", ""), contentValues, StringDecoder.decode("", ""), new String[]{entry.path});
        } else {
            ContentProviderHelper.insert(SdkContext.getContext(), StringDecoder.decode("", ""), contentValues);
        }
        cache.put(entry.path, entry);
        cachedKeys.add(entry.path);
    }

    final List<FileEntry> loadAllRecords() {
        List<FileEntry> records = new ArrayList<>();
        Cursor query = ContentProviderHelper.query(SdkContext.getContext(), StringDecoder.decode("", ""), (String[]) null, (String) null, (String[]) null);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    String id = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String path = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String etag = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String md5 = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String version = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    String type = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                    FileEntry entry = new FileEntry();
                    entry.name = id;
                    entry.path = path;
                    entry.etag = etag;
                    entry.md5 = md5;
                    entry.version = version;
                    entry.type = type;
                    records.add(entry);
                    cache.put(path, records.get(records.size() - 1));
                    cachedKeys.add(path);
                }
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
        return records;
    }
}
