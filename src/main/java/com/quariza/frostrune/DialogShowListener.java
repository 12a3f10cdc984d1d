package com.quariza.frostrune;

import android.content.DialogInterface;

import java.util.Map;

final class DialogShowListener implements DialogInterface.OnShowListener {
  final DialogController dialogController;

  DialogShowListener(DialogController dialogController) {
    this.dialogController = dialogController;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    if (dialogController.dialog.isShowing()) {
      AnalyticsReporter.sendDeviceEvent(dialogController.context, dialogController.downloadInfo, CommonMethods.decode("", ""), (Map) null);

      if (dialogController.listener != null) {
        dialogController.listener.onShow();
      }

      if (dialogController.downloadInfo.hasImage) {
        AppHelper.reportView(dialogController.downloadInfo, dialogController.imageView);
      }
    }
  }
}
