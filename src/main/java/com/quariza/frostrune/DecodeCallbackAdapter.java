package com.quariza.frostrune;

public final class DecodeCallbackAdapter implements ImageLoader2.ImageListener {
  final DrawableDecoder.DecodeCallback callback;

  public DecodeCallbackAdapter(DrawableDecoder.DecodeCallback decodeCallback) {
    this.callback = decodeCallback;
  }

  @Override
  public final void onFailed() {
    DrawableDecoder.DecodeCallback cb = this.callback;
    if (cb != null) {
      cb.onFailed();
    }
  }

  @Override
  public final void onLoaded(byte[] imageData) {
    if (imageData == null || imageData.length <= 0 || this.callback == null) {
      DrawableDecoder.DecodeCallback cb = this.callback;
      if (cb != null) {
        cb.onFailed();
      }
      return;
    }
    CommonMethods.decode("", "");
    DebugLog.logInfo(CommonMethods.decode("", "") + imageData.length);
    this.callback.onDecoded(imageData);
  }
}
