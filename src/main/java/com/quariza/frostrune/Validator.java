package com.quariza.frostrune;

import android.text.TextUtils;

public final class Validator {

  public static void checkNotNull(Object value, String errorMessage) {
    if (value == null) {
      fail(errorMessage);
    }
  }

  public static void fail(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void checkNotEmpty(String value, String errorMessage) {
    if (TextUtils.isEmpty(value)) {
      fail(errorMessage);
    }
  }

  public static void checkArgument(boolean condition, String errorMessage) {
    if (!condition) {
      fail(errorMessage);
    }
  }

  public static void log(String message, String tag) {
    DebugLog.logInfo(message);
  }
}
