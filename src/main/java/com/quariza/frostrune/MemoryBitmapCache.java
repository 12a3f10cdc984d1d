/*
 * Keeps decoded bitmaps in memory under string keys, evicting the least recently used once their
 * pixel bytes pass a sixteenth of the heap limit.
 */
package com.quariza.frostrune;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public class MemoryBitmapCache implements ImageCache.MemoryCache {
    
    protected LruCache<String, Bitmap> cache;
    
    public MemoryBitmapCache() {
        
        // Capped at Integer.MAX_VALUE because LruCache takes an int size; a 256 MB heap limit
        // gives a 16 MB budget.
        final int MAX_MEMORY = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        
        cache = new LruCache<String, Bitmap>(MAX_MEMORY/16){
            
            @Override
            protected int sizeOf(String key, Bitmap value) {
                
                Bitmap bitmap = value;
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
            
        };
    }

    @Override
    public Bitmap get(String key) {
        
        try{
            return cache.get(key);
        }
        catch(Throwable exceptionLogged){
            DebugLog.logError(StringDecoder.decode("",""));
            return null;
        }
    }

    @Override
    public void put(String key, Bitmap bh) {
        
        if(TextUtils.isEmpty(key) || bh == null)
            return;
        
        try{
            cache.put(key, bh);
        }
        catch(Throwable exceptionLogged){
            DebugLog.logError(StringDecoder.decode("",""));
        }
    }

    @Override
    public String getPath(String key) {
        
        return null;
    }

}
