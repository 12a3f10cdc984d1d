package com.android.sdk.opensdk.activity;

import com.quariza.frostrune.ConfirmDialog;

final class TTRewardVideoActivity$7 implements ConfirmDialog.ConfirmDialogListener {
    final TTRewardVideoActivity activity;
    TTRewardVideoActivity$7(TTRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (activity.videoController != null) {
            activity.videoController.resumeTask();
        }
        activity.confirmDialog.dismiss();
        activity.dialogShowing.set(false);
    }

    @Override
    public final void onCancel() {
        activity.skipVideo();
        activity.confirmDialog.dismiss();
        activity.dialogShowing.set(false);
    }
}
