package com.quariza.frostrune;

import android.text.TextUtils;

final class DownloadController$2 implements CallbackRegistry.ResultCallback {
   final ResultCallback callback;
   final DownloadController controller;

   DownloadController$2(DownloadController controller, ResultCallback callback) {
      this.controller = controller;
      this.callback = callback;
   }

   @Override
   public final void onResult() {
      if (TextUtils.equals(controller.taskInfo.getKey(), DownloadEventHandler2.getInstance().getConfig().key)) {
         controller.adConfig = DownloadEventHandler2.getInstance().getConfig().entry;
         controller.setStrategy(DownloadEventHandler2.getInstance().getConfig().callback);
      }
      DownloadEventHandler2.Config pending = DownloadEventHandler2.getInstance().getConfig();
      pending.key = null;
      pending.entry = null;
      pending.callback = null;
      if (callback != null) {
         callback.onSuccess();
      }
   }

   @Override
   public final void onResult(String reason) {
      if (TextUtils.equals(controller.taskInfo.getKey(), DownloadEventHandler2.getInstance().getConfig().key)) {
         controller.adConfig = DownloadEventHandler2.getInstance().getConfig().entry;
         controller.setStrategy(DownloadEventHandler2.getInstance().getConfig().callback);
      }
      DownloadEventHandler2.Config pending = DownloadEventHandler2.getInstance().getConfig();
      pending.key = null;
      pending.entry = null;
      pending.callback = null;
      if (callback != null) {
         callback.onFailure(reason);
      }
   }
}
