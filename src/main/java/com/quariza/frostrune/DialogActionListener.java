package com.quariza.frostrune;

final class DialogActionListener implements BaseAdClickListener.ResultCallback {
  final DialogController dialogController;

  DialogActionListener(DialogController dialogController) {
    this.dialogController = dialogController;
  }

  @Override
  public final void onResult(int resultCode) {
    if (dialogController.listener != null) {
      dialogController.listener.onHide();
    }

    if (resultCode == 2 || resultCode == 3 || resultCode == 5) {
      DialogController.dialogShowing = false;
      dialogController.dialog.dismiss();
      if (dialogController.listener != null) {
        dialogController.listener.onClose();
      }
    }
  }
}
