package com.quariza.frostrune;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希算法工具类
 */
public final class HashUtils {
  private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


  public static String hash(File inputFile) {
    FileInputStream fileInputStream = null;
    try {
      MessageDigest messageDigest = MessageDigest.getInstance(CommonMethods.decode("", ""));
      if (messageDigest == null) {
        return null;
      }
      fileInputStream = new FileInputStream(inputFile);
      byte[] buffer = new byte[8192];
      while (true) {
        int bytesRead = fileInputStream.read(buffer, 0, 8192);
        if (bytesRead > 0) {
          messageDigest.update(buffer, 0, bytesRead);
        } else {
          return toHex(messageDigest.digest());
        }
      }
    } catch (Exception e) {
      return null;
    } finally {
      if (fileInputStream != null) {
        try {
          fileInputStream.close();
        } catch (Exception ignored) {
        }
      }
    }
  }

  public static String hash(String inputString) {
    try {
      if (inputString == null || inputString.length() == 0) {
        return null;
      }

      MessageDigest messageDigest = MessageDigest.getInstance(CommonMethods.decode("", ""));
      messageDigest.update(inputString.getBytes(CommonMethods.decode("", "")));
      return toHex(messageDigest.digest());
    } catch (Exception e) {
    }
    return null;
  }

  public static String toHex(byte[] inputBytes) {
    if (inputBytes == null) {
      throw new NullPointerException(CommonMethods.decode("", ""));
    } else {
      return toHex(inputBytes, inputBytes.length);
    }
  }

  private static String toHex(byte[] inputBytes, int length) {
    if (inputBytes == null) {
      throw new NullPointerException(CommonMethods.decode("", ""));
    } else if (length + 0 > inputBytes.length) {
      throw new IndexOutOfBoundsException();
    } else {
      String hexString;
      int bufLen = length * 2;
      char[] buf = new char[bufLen];
      int bufIdx = 0;

      for (int i = 0; i < length; i++) {
        byte byt = inputBytes[i + 0];
        buf[bufIdx++] = HEX_DIGITS[(byt >> 4) & 0x0f];
        buf[bufIdx++] = HEX_DIGITS[byt & 0x0f];
      }

      hexString = new String(buf, 0, bufLen);
      return hexString;
    }
  }

  public static String hashOrEmpty(String inputString) {
    String hashValue = "";
    try {
      MessageDigest messageDigest = MessageDigest.getInstance(CommonMethods.decode("", ""));
      messageDigest.update(inputString.getBytes(CommonMethods.decode("", "")));
      hashValue = toHex(messageDigest.digest());
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return hashValue;
  }
}
