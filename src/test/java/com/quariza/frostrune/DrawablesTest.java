package com.quariza.frostrune;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {

    @Test
    public void imageBytesFallBackToABitmapWhenTheGifDecoderIsMissing() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(DrawableDecoder.decodeDrawable(png.toByteArray()) instanceof BitmapDrawable);
    }
}
