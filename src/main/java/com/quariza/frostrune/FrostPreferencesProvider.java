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
  private Context context;
  
  private Context resolveContext()
  {
    if (this.context != null) {
      return this.context;
    }
    return SdkContext.getContext();
  }
  
  public final int delete(Uri paramUri, String paramString, String[] paramArrayOfString)
  {
    String[] arrayOfString = paramUri.getPath().split(StringDecoder2.decode("", ""));
    if (arrayOfString[2].equals(StringDecoder2.decode("", "")))
    {
      // Clear the whole preference file and its cached values
      Context localContext = resolveContext();
      String prefsName = paramUri.getQueryParameter(StringDecoder2.decode("", ""));
      SharedPreferences.Editor localEditor = PrefsCache.getPreferences(localContext, prefsName).edit();
      localEditor.clear();
      localEditor.apply();
      if ((PrefsCache.cache != null) && (PrefsCache.cache.get() != null))
      {
        Map<String, Object> localMap = PrefsCache.cache.get().get(PrefsCache.keyFor(prefsName));
        if (localMap != null) {
          localMap.clear();
        }
      }
      return 0;
    }
    String str = arrayOfString[2];
    if (PrefsCache.hasPreference(resolveContext(), paramUri.getQueryParameter(StringDecoder2.decode("", "")), str))
    {
      SharedPreferences localSharedPreferences = PrefsCache.getPreferences(resolveContext(), paramUri.getQueryParameter(StringDecoder2.decode("", "")));
      if (localSharedPreferences != null)
      {
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.remove(str);
        localEditor.apply();
      }
    }
    if ((PrefsCache.cache != null) && (PrefsCache.cache.get() != null))
    {
      Map<String, Object> localMap = PrefsCache.cache.get().get(PrefsCache.keyFor(paramUri.getQueryParameter(StringDecoder2.decode("", ""))));
      if (localMap != null) {
        localMap.remove(str);
      }
    }
    return 0;
  }
  
  public final String getAuthority()
  {
    return StringDecoder2.decode("", "");
  }
  
  public final String getType(Uri paramUri)
  {
    String[] arrayOfString = paramUri.getPath().split(StringDecoder2.decode("", ""));
    String str = arrayOfString[2];
    String key = arrayOfString[3];
    if (str.equals(StringDecoder2.decode("", ""))) {
      return "" + PrefsCache.hasPreference(SdkContext.getContext(), paramUri.getQueryParameter(StringDecoder2.decode("", "")), key);
    }
    StringBuilder localStringBuilder = new StringBuilder();
    Context localContext = resolveContext();
    String str1 = paramUri.getQueryParameter(StringDecoder2.decode("", ""));
    Object localObject = PrefsCache.getCached(str1, key);
    String result;
    if (localObject != null)
    {
      result = String.valueOf(localObject);
    }
    else
    {
      // Not cached: read the value by its requested type, then cache it
      String str2 = PrefsCache.keyFor(str1);
      Object value;
      if (PrefsCache.hasPreference(localContext, str2, key))
      {
        if (str.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          value = PrefsCache.readValue(localContext, str2, key);
        }
        else if (str.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences localSharedPreferences = PrefsCache.getPreferences(localContext, str2);
          value = localSharedPreferences != null ? Boolean.valueOf(localSharedPreferences.getBoolean(key, false)) : Boolean.FALSE;
        }
        else if (str.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences localSharedPreferences = PrefsCache.getPreferences(localContext, str2);
          value = localSharedPreferences != null ? Integer.valueOf(localSharedPreferences.getInt(key, 0)) : Integer.valueOf(0);
        }
        else if (str.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences localSharedPreferences = PrefsCache.getPreferences(localContext, str2);
          value = localSharedPreferences != null ? Long.valueOf(localSharedPreferences.getLong(key, 0L)) : Long.valueOf(0L);
        }
        else if (str.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          SharedPreferences localSharedPreferences = PrefsCache.getPreferences(localContext, str2);
          value = localSharedPreferences != null ? Float.valueOf(localSharedPreferences.getFloat(key, 0.0F)) : Float.valueOf(0.0F);
        }
        else if (str.equalsIgnoreCase(StringDecoder2.decode("", "")))
        {
          value = PrefsCache.readValue(localContext, str2, key);
        }
        else
        {
          value = null;
        }
      }
      else
      {
        value = null;
      }
      PrefsCache.putCached(str1, key, value);
      result = String.valueOf(value);
    }
    return localStringBuilder.append(result).toString();
  }
  
  public final Uri insert(Uri paramUri, ContentValues paramContentValues)
  {
    if (paramContentValues == null) {
      return null;
    }
    String str = paramUri.getPath().split(StringDecoder2.decode("", ""))[3];
    Object localObject = paramContentValues.get(StringDecoder2.decode("", ""));
    if (localObject != null) {
      PrefsCache.putValue(resolveContext(), paramUri.getQueryParameter(StringDecoder2.decode("", "")), str, localObject);
    }
    return null;
  }
  
  public final Cursor query(Uri paramUri, String[] paramArrayOfString, String paramString1, String[] paramArrayOfString1, String paramString2)
  {
    if (paramUri.getPath().split(StringDecoder2.decode("", ""))[2].equals(StringDecoder2.decode("", "")))
    {
      Map<String, ?> localMap = PrefsCache.getPreferences(resolveContext(), paramUri.getQueryParameter(StringDecoder2.decode("", ""))).getAll();
      if (localMap != null)
      {
        // One row per entry: key, type name, value
        MatrixCursor localMatrixCursor = new MatrixCursor(new String[] { StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "") });
        for (String str : localMap.keySet())
        {
          Object[] arrayOfObject = new Object[3];
          arrayOfObject[0] = str;
          arrayOfObject[2] = localMap.get(str);
          if ((arrayOfObject[2] instanceof Boolean)) {
            arrayOfObject[1] = StringDecoder2.decode("", "");
          } else if ((arrayOfObject[2] instanceof String)) {
            arrayOfObject[1] = StringDecoder2.decode("", "");
          } else if ((arrayOfObject[2] instanceof Integer)) {
            arrayOfObject[1] = StringDecoder2.decode("", "");
          } else if ((arrayOfObject[2] instanceof Long)) {
            arrayOfObject[1] = StringDecoder2.decode("", "");
          } else if ((arrayOfObject[2] instanceof Float)) {
            arrayOfObject[1] = StringDecoder2.decode("", "");
          }
          localMatrixCursor.addRow(arrayOfObject);
        }
        return localMatrixCursor;
      }
    }
    return null;
  }
  
  public final void attach(Context paramContext)
  {
    this.context = paramContext;
  }
  
  public final int update(Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString)
  {
    if (paramContentValues == null) {
      return 0;
    }
    insert(paramUri, paramContentValues);
    return 0;
  }
}
