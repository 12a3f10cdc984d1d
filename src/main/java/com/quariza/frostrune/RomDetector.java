package com.quariza.frostrune;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomDetector
{
  private static String detectedProperty;
  public static String romName;
  private static String romType;
  
  private static String getManufacturer()
  {
    if (Build.MANUFACTURER == null) {
      return "";
    }
    return Build.MANUFACTURER.trim();
  }
  
  // Detects the ROM once from system properties or the manufacturer and caches it
  public static boolean isRom(String paramString)
  {
    if (romType != null) {
      return romType.equals(paramString);
    }
    detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
    if (!TextUtils.isEmpty(detectedProperty))
    {
      romType = StringDecoder2.decode("", "");
      romName = StringDecoder2.decode("", "");
    }
    else
    {
      detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
      if (!TextUtils.isEmpty(detectedProperty))
      {
        romType = StringDecoder2.decode("", "");
        romName = StringDecoder2.decode("", "");
      }
      else
      {
        detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
        if (!TextUtils.isEmpty(detectedProperty))
        {
          romType = StringDecoder2.decode("", "");
          romName = StringDecoder2.decode("", "");
        }
        else
        {
          detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
          if (!TextUtils.isEmpty(detectedProperty))
          {
            romType = StringDecoder2.decode("", "");
            romName = StringDecoder2.decode("", "");
          }
          else
          {
            detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
            if (!TextUtils.isEmpty(detectedProperty))
            {
              romType = StringDecoder2.decode("", "");
              romName = StringDecoder2.decode("", "");
            }
            else
            {
              detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
              if (!TextUtils.isEmpty(detectedProperty))
              {
                romType = StringDecoder2.decode("", "");
              }
              else
              {
                detectedProperty = readSystemProperty(StringDecoder2.decode("", ""));
                if (!TextUtils.isEmpty(detectedProperty))
                {
                  romType = StringDecoder2.decode("", "");
                  romName = StringDecoder2.decode("", "");
                }
                else if (getManufacturer().toLowerCase().contains(StringDecoder2.decode("", "")))
                {
                  romType = StringDecoder2.decode("", "");
                  romName = StringDecoder2.decode("", "");
                }
                else if (getManufacturer().toLowerCase().contains(StringDecoder2.decode("", "")))
                {
                  romType = StringDecoder2.decode("", "");
                  romName = StringDecoder2.decode("", "");
                }
                else
                {
                  detectedProperty = Build.DISPLAY;
                  if (detectedProperty.toUpperCase().contains(StringDecoder2.decode("", "")))
                  {
                    romType = StringDecoder2.decode("", "");
                    romName = "";
                  }
                  else
                  {
                    detectedProperty = StringDecoder2.decode("", "");
                    romType = Build.MANUFACTURER.toUpperCase();
                  }
                }
              }
            }
          }
        }
      }
    }
    return romType.equals(paramString);
  }
  
  // Runs a shell command for the given property and returns its first output line
  private static String readSystemProperty(String paramString)
  {
    BufferedReader localBufferedReader = null;
    String str;
    try
    {
      Process localProcess = Runtime.getRuntime().exec(StringDecoder2.decode("", "") + paramString);
      localBufferedReader = new BufferedReader(new InputStreamReader(localProcess.getInputStream()), 1024);
      str = localBufferedReader.readLine();
      localBufferedReader.close();
    }
    catch (IOException localIOException1)
    {
      if (localBufferedReader != null) {
        try
        {
          localBufferedReader.close();
        }
        catch (IOException localIOException2)
        {
          localIOException2.printStackTrace();
        }
      }
      return null;
    }
    catch (Throwable localThrowable)
    {
      if (localBufferedReader != null) {
        try
        {
          localBufferedReader.close();
        }
        catch (IOException localIOException3)
        {
          localIOException3.printStackTrace();
        }
      }
      throw localThrowable;
    }
    try
    {
      localBufferedReader.close();
    }
    catch (IOException localIOException4)
    {
      localIOException4.printStackTrace();
    }
    return str;
  }
}
