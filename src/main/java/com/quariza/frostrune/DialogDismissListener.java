package com.quariza.frostrune;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
  final DialogController dialogController;

  DialogDismissListener(DialogController dialogController) {
    this.dialogController = dialogController;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    if (dialogController.dismissCallback != null) {
      dialogController.dismissCallback.destroy();
    }
  }
}
