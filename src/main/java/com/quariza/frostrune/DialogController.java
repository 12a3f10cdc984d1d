package com.quariza.frostrune;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

final class DialogController implements ActivityListener {
  final Context context;
  ResultCallback2 loadCallback;
  final AdData downloadInfo;
  Dialog dialog;
  ImageView imageView;
  ImageView iconView;
  ActivityListener.ActivityStateListener listener;
  AdController dismissCallback;
  static boolean dialogShowing;

  DialogController(Context context, AdData adData) {
    this.context = context;
    this.downloadInfo = adData;
  }

  @Override
  public final void attach(Activity activity) {
    if (activity.isFinishing()) {
      return;
    }

    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException(CommonMethods.decode("",
          ""));
    }

    if (!dialogShowing) {
      dialogShowing = true;
      dialog.show();
    }
  }

  @Override
  public final void addStateListener(ActivityListener.ActivityStateListener stateListener) {
    listener = stateListener;
  }
}
