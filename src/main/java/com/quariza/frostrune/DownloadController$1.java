package com.quariza.frostrune;

import android.text.TextUtils;

final class DownloadController$1 implements ResultCallback {
   final ResultCallback callback;
   final DownloadController controller;

   DownloadController$1(DownloadController controller, ResultCallback callback) {
      this.controller = controller;
      this.callback = callback;
   }

   @Override
   public final void onSuccess() {
      callback.onSuccess();
   }

   @Override
   public final void onFailure(String reason) {
      AppConfig.getTaskScheduler().showToast(AppConfig.getContext(),
              StringDecoder.decode("", ""));
      DownloadController sender = controller;
      if (sender.adConfig != null &&
              sender.adConfig.isEnabled()) {
         String channel = sender.adConfig.getVersion();
         String action = sender.adConfig.getState();
         if (TextUtils.isEmpty(channel)) {
            channel = sender.adConfig.getKey();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendEvent(channel, action, sender.adConfig.getPayload(), sender.taskInfo);
      }
      callback.onFailure(reason);
   }
}
