/*
 * Static helpers for picking and preparing file storage. The app's external cache directory is
 * preferred, with the internal cache as a fallback. External storage state is checked against
 * fixed state names.
 */
package com.quariza.frostrune;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils
{
  public static Context context;
  
  public static File getCacheDir(Context paramContext)
  {
    File localFile = paramContext.getExternalCacheDir();
    // getExternalCacheDir returns null when shared storage is unavailable, so the internal cache
    // directory is used instead.
    if (localFile == null) {
      return paramContext.getCacheDir();
    }
    return localFile;
  }
  
  public static File ensureDirectory(File paramFile)
  {
    // The result of mkdirs is not checked, so the same File is returned whether or not creation
    // succeeded.
    if (!paramFile.exists()) {
      paramFile.mkdirs();
    }
    return paramFile;
  }
  
  public static boolean isExternalStorageAvailable()
  {
    boolean bool;
    try
    {
      String str = Environment.getExternalStorageState();
      // Either of two state strings counts as available.
      if ((StringDecoder2.decode("", "").equals(str)) || (StringDecoder2.decode("", "").equals(str)))
      {
        bool = true;
        return bool;
      }
      bool = false;
    }
    catch (Exception localException)
    {
      // If reading the state throws, the answer comes from ServiceReflector rather than defaulting
      // to false.
      bool = ServiceReflector.getInstance().isActive();
    }
    return bool;
  }
  
  public static boolean isExternalStorageMounted()
  {
    try
    {
      boolean bool = StringDecoder2.decode("", "").equals(Environment.getExternalStorageState());
      return bool;
    }
    catch (Exception localException) {}
    return false;
  }
}
