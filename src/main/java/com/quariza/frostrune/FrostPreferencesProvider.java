/*
 * Serves named SharedPreferences files through a URI interface. The path is split into segments:
 * index 2 picks an operation or a value-type tag, index 3 names the key, and a query parameter
 * names the preference file. getType reads go through PrefsCache's in-memory map first and fill it
 * on a miss. insert performs writes, and update simply forwards to it. delete removes entries from
 * both the file and that map, so later reads do not return stale values. Until attach is called,
 * every context lookup falls back to SdkContext.
 */
package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

public final class FrostPreferencesProvider
  implements ContentProviderContract
{
  /**
   * Set by attach. While it is null, resolveContext falls back to SdkContext.getContext().
   */
  private Context context;
  
  private Context resolveContext()
  {
    if (this.context != null) {
      return this.context;
    }
    return SdkContext.getContext();
  }
  
  /**
   * Works in one of two modes. When path index 2 equals a fixed marker, it clears the whole file;
   * otherwise it removes the single key at that index. It always returns 0, so callers cannot
   * learn how many entries went.
   */
  public final int delete(Uri uri, String selection, String[] selectionArgs)
  {
    String[] segments = uri.getPath().split(StringDecoder2.decode("", ""));
    if (segments[2].equals(StringDecoder2.decode("", "")))
    {
      // Clear the whole preference file and its cached values
      Context appContext = resolveContext();
      String prefsName = uri.getQueryParameter(StringDecoder2.decode("", ""));
      SharedPreferences.Editor editor = PrefsCache.getPreferences(appContext, prefsName).edit();
      editor.clear();
      editor.apply();
      // Either the cache holder or its referent may be absent. The file's map is cleared in place,
      // so later getType calls miss and reread the file.
      if ((PrefsCache.cache != null) && (PrefsCache.cache.get() != null))
      {
        Map<String, Object> cachedValues = PrefsCache.cache.get().get(PrefsCache.keyFor(prefsName));
        if (cachedValues != null) {
          cachedValues.clear();
        }
      }
      return 0;
    }
    String key = segments[2];
    // The key is removed from the file only when it exists there, but the cache entry below is
    // dropped either way.
    if (PrefsCache.hasPreference(resolveContext(), uri.getQueryParameter(StringDecoder2.decode("", "")), key))
    {
      SharedPreferences prefs = PrefsCache.getPreferences(resolveContext(), uri.getQueryParameter(StringDecoder2.decode("", "")));
      if (prefs != null)
      {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
      }
    }
    // This runs even when the file lacked the key, so any cached entry for an absent key is
    // dropped too.
    if ((PrefsCache.cache != null) && (PrefsCache.cache.get() != null))
    {
      Map<String, Object> cachedValues = PrefsCache.cache.get().get(PrefsCache.keyFor(uri.getQueryParameter(StringDecoder2.decode("", ""))));
      if (cachedValues != null) {
        cachedValues.remove(key);
      }
    }
    return 0;
  }
  
  public final String getAuthority()
  {
    return StringDecoder2.decode("", "");
  }
  
  /**
   * Returns the stored value as a string, not a MIME type. Path index 2 is a type tag and index 3
   * is the key; one tag answers only whether the key exists, as "true" or "false".
   */
  public final String getType(Uri uri)
  {
    String[] segments = uri.getPath().split(StringDecoder2.decode("", ""));
    String type = segments[2];
    String key = segments[3];
    if (type.equals(StringDecoder2.decode("", ""))) {
      // This branch reads through SdkContext directly, so a context passed to attach is not used
      // here.
      return "" + PrefsCache.hasPreference(SdkContext.getContext(), uri.getQueryParameter(StringDecoder2.decode("", "")), key);
    }
    Context appContext = resolveContext();
    String prefsName = uri.getQueryParameter(StringDecoder2.decode("", ""));
    // The cache is keyed by file name and key. On a hit, the file is not touched and
    // String.valueOf renders the cached object.
    Object cached = PrefsCache.getCached(prefsName, key);
    String result;
    if (cached != null)
    {
      result = String.valueOf(cached);
    }
    else
    {
      // Not cached: read the value by its requested type, then cache it
      String prefsKey = PrefsCache.keyFor(prefsName);
      Object value;
      if (PrefsCache.hasPreference(appContext, prefsKey, key))
      {
        // Type tags are compared case-insensitively. Boolean and numeric reads fall back to false,
        // 0, 0L or 0.0F when getPreferences returns null.
        if (type.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          value = PrefsCache.readValue(appContext, prefsKey, key);
        }
        else if (type.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences prefs = PrefsCache.getPreferences(appContext, prefsKey);
          value = prefs != null ? Boolean.valueOf(prefs.getBoolean(key, false)) : Boolean.FALSE;
        }
        else if (type.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences prefs = PrefsCache.getPreferences(appContext, prefsKey);
          value = prefs != null ? Integer.valueOf(prefs.getInt(key, 0)) : Integer.valueOf(0);
        }
        else if (type.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences prefs = PrefsCache.getPreferences(appContext, prefsKey);
          value = prefs != null ? Long.valueOf(prefs.getLong(key, 0L)) : Long.valueOf(0L);
        }
        else if (type.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences prefs = PrefsCache.getPreferences(appContext, prefsKey);
          value = prefs != null ? Float.valueOf(prefs.getFloat(key, 0.0F)) : Float.valueOf(0.0F);
        }
        else if (type.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          value = PrefsCache.readValue(appContext, prefsKey, key);
        }
        else
        {
          // An unrecognised tag, like a missing key, leaves value null.
          value = null;
        }
      }
      else
      {
        value = null;
      }
      PrefsCache.putCached(prefsName, key, value);
      // String.valueOf(null) gives "null", so an absent key yields the four-letter text "null"
      // rather than a null return.
      result = String.valueOf(value);
    }
    return result;
  }
  
  /**
   * Reads one entry from the ContentValues under a fixed column name and writes it to the key at
   * path index 3. A missing entry is ignored, and the method always returns null instead of a new
   * URI.
   */
  public final Uri insert(Uri uri, ContentValues values)
  {
    if (values == null) {
      return null;
    }
    String key = uri.getPath().split(StringDecoder2.decode("", ""))[3];
    Object value = values.get(StringDecoder2.decode("", ""));
    if (value != null) {
      PrefsCache.putValue(resolveContext(), uri.getQueryParameter(StringDecoder2.decode("", "")), key, value);
    }
    return null;
  }
  
  /**
   * Only when path index 2 equals a fixed marker does it dump the whole file as a cursor; any
   * other path returns null.
   */
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    if (uri.getPath().split(StringDecoder2.decode("", ""))[2].equals(StringDecoder2.decode("", "")))
    {
      Map<String, ?> entries = PrefsCache.getPreferences(resolveContext(), uri.getQueryParameter(StringDecoder2.decode("", ""))).getAll();
      if (entries != null)
      {
        // One row per entry: key, type name, value
        MatrixCursor cursor = new MatrixCursor(new String[] { StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "") });
        for (String key : entries.keySet())
        {
          Object[] row = new Object[3];
          row[0] = key;
          row[2] = entries.get(key);
          // Column 1 gets the type tag for the value's class. A value of any other class, such as
          // a string set, leaves that column null.
          if ((row[2] instanceof Boolean)) {
            row[1] = StringDecoder2.decode("", "");
          } else if ((row[2] instanceof String)) {
            row[1] = StringDecoder2.decode("", "");
          } else if ((row[2] instanceof Integer)) {
            row[1] = StringDecoder2.decode("", "");
          } else if ((row[2] instanceof Long)) {
            row[1] = StringDecoder2.decode("", "");
          } else if ((row[2] instanceof Float)) {
            row[1] = StringDecoder2.decode("", "");
          }
          cursor.addRow(row);
        }
        return cursor;
      }
    }
    return null;
  }
  
  public final void attach(Context context)
  {
    this.context = context;
  }
  
  /**
   * Handled as an insert of the same values, and it always reports 0 rows changed.
   */
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    if (values == null) {
      return 0;
    }
    insert(uri, values);
    return 0;
  }
}
