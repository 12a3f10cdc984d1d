package com.quariza.frostrune;

import android.text.TextUtils;

import com.sdk.android.downloadlib.activity.TTDelegateActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
  public interface ResultCallback {
    void onResult();

    void onResult(String msg);
  }

  private static Map<String, ResultCallback> callbacks = Collections.synchronizedMap(new HashMap());

  public static void complete(String callbackId) {
    if (TextUtils.isEmpty(callbackId))
      return;

    ResultCallback callback = removeCallback(callbackId);
    if (callback == null)
      return;
    callback.onResult();
  }


  public static void complete(String callbackId, String reason) {
    if (TextUtils.isEmpty(callbackId))
      return;

    ResultCallback callback = removeCallback(callbackId);
    if (callback == null)
      return;
    callback.onResult(reason);
  }


  public static void register(String[] permissionList, ResultCallback callback) {
    register(String.valueOf(System.currentTimeMillis()), permissionList, callback);
  }

  public static void register(String uid, String[] permissionList, ResultCallback callback) {
    if (!TextUtils.isEmpty(uid)) {
      callbacks.put(uid, callback);
    }
    TTDelegateActivity.start(uid, permissionList);
  }


  public static boolean hasPermission(String permission) {
    return AppConfig.getNetworkClient().hasPermission(AppConfig.getContext(), permission);
  }

  private static ResultCallback removeCallback(String callbackId) {
    if (TextUtils.isEmpty(callbackId))
      return null;
    return (ResultCallback) callbacks.remove(callbackId);
  }
}
