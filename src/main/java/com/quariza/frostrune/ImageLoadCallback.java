package com.quariza.frostrune;

import android.graphics.Bitmap;

final class ImageLoadCallback implements ImageLoaderCore.LoadCallback {
  final DialogController dialogController;

  ImageLoadCallback(DialogController dialogController) {
    this.dialogController = dialogController;
  }

  @Override
  public final void onLoadStarted() {
  }

  @Override
  public final void onResourceReady(ImageLoaderCore.LoadResult loadResult) {
    if (loadResult != null && loadResult.bitmap != null) {
      dialogController.imageView.setImageBitmap(loadResult.bitmap);

      if (dialogController.loadCallback != null) {
        dialogController.loadCallback.onSuccess();
      }
    } else if (dialogController.loadCallback != null) {
      dialogController.loadCallback.onFailure();
    }
  }

  @Override
  public final void onResponse(Response2<Bitmap> tMHttpResponse) {

  }

  @Override
  public final void onLoadCleared() {
  }

  @Override
  public final void onLoadFailed(Response2<Bitmap> tMHttpResponse) {
    if (dialogController.loadCallback != null) {
      dialogController.loadCallback.onFailure();
    }
  }
}
