package com.quariza.frostrune;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 先尝试按GIF解码，失败则按位图解码
 */
public final class DrawableDecoder {
  public static Drawable decodeDrawable(byte[] imageBytes) {
    if (imageBytes != null && imageBytes.length > 0) {
      try {
        return new GifDrawable(imageBytes);
      } catch (Throwable gifErr) {
        try {
          Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
          return new BitmapDrawable(bitmap);
        } catch (Throwable bitmapErr) {
          return new ColorDrawable(Color.TRANSPARENT);
        }
      }
    }
    return new ColorDrawable(Color.TRANSPARENT);
  }

  /**
   * 内部回调接口
   */
  public interface DecodeCallback {
    void onDecoded(byte[] imageBytes);

    void onFailed();
  }
}
