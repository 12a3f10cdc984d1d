package com.quariza.frostrune;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

public final class DiskBitmapCache implements ImageCache {
    private File file(String url) {
        File dir = new File(DiskCacheHelper.getCacheDir(SdkContext.getAppContext()), "img");
        dir.mkdirs();
        return new File(dir, Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
    }

    @Override
    public Bitmap get(String url) {
        File f = file(url);
        return f.exists() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }

    @Override
    public void put(String url, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable e) {
            DebugLog.logError(StringDecoder.decode("", ""));
        }
    }
}
