/*
 * Identifies the device's vendor ROM by probing a fixed sequence of system properties through a
 * shell command, then falling back to Build.MANUFACTURER and Build.DISPLAY. isRom runs the probe
 * on its first call and stores the outcome in static fields, so later calls only compare strings.
 * The public romName is set as a side effect of that first call and stays null until then. Some
 * branches leave it unset.
 */
package com.quariza.frostrune;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomDetector
{
  /**
   * Holds the last property output or display string read during detection; it is written but only
   * kept here.
   */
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
  public static boolean isRom(String rom)
  {
    // After the first call, romType is set, so any query is answered without spawning processes.
    if (romType != null) {
      return romType.equals(rom);
    }
    // Each probe spawns a process. Up to seven probes run in a fixed order, and the first
    // non-empty output decides the type.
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
                // This branch sets romType only, so romName keeps whatever it held, which is null
                // on a first run.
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
                  // Build.DISPLAY is uppercased before matching; a match here sets romName to an
                  // empty string.
                  if (detectedProperty.toUpperCase().contains(StringDecoder2.decode("", "")))
                  {
                    romType = StringDecoder2.decode("", "");
                    romName = "";
                  }
                  else
                  {
                    detectedProperty = StringDecoder2.decode("", "");
                    // As a last resort, the uppercased manufacturer itself becomes the type, and
                    // isRom compares against it. romName is not set in this branch.
                    romType = Build.MANUFACTURER.toUpperCase();
                  }
                }
              }
            }
          }
        }
      }
    }
    // equals is case-sensitive, so callers must pass the exact stored form of the type.
    return romType.equals(rom);
  }
  
  // Runs a shell command for the given property and returns its first output line
  private static String readSystemProperty(String name)
  {
    // Returns null when the command cannot be started or read, and otherwise its first output
    // line. readLine also returns null when the command prints nothing.
    BufferedReader reader = null;
    String line;
    try
    {
      // Appends the property name to a fixed command prefix. Only stdout is read, and the process
      // is neither waited for nor destroyed.
      Process process = Runtime.getRuntime().exec(StringDecoder2.decode("", "") + name);
      reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
      line = reader.readLine();
      reader.close();
    }
    catch (IOException e)
    {
      if (reader != null) {
        try
        {
          reader.close();
        }
        catch (IOException closeError)
        {
          closeError.printStackTrace();
        }
      }
      return null;
    }
    catch (Throwable t)
    {
      // Errors other than IOException still close the reader before being rethrown.
      if (reader != null) {
        try
        {
          reader.close();
        }
        catch (IOException closeError)
        {
          closeError.printStackTrace();
        }
      }
      throw t;
    }
    try
    {
      // The reader was already closed in the try block; closing a BufferedReader a second time has
      // no effect.
      reader.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return line;
  }
}
