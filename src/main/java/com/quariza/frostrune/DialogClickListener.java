package com.quariza.frostrune;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
  final DialogController dialogController;

  DialogClickListener(DialogController dialogController) {
    this.dialogController = dialogController;
  }

  @Override
  public final void onClick(View view) {
    DialogController.dialogShowing = false;
    dialogController.dialog.dismiss();
    AnalyticsReporter.sendEvent(dialogController.context, dialogController.downloadInfo, CommonMethods.decode("", ""),
        CommonMethods.decode("", ""));

    if (dialogController.listener != null) {
      dialogController.listener.onClose();
    }
    CommonMethods.decode("", "");
    DebugLog.logInfo(CommonMethods.decode("", ""));
  }
}
