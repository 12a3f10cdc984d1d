/*
 * Builds a RequestManager over a file cache placed under the app cache directory, and resolves
 * that directory once per process into a static field.
 */
package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class DiskCacheHelper {
	private static String cacheDir;
	
	/**
	 * A null config falls back to DefaultImageConfig, and init runs before the manager is
	 * returned.
	 */
	public static RequestManager create(Context context, ImageConfig config){
		if(config == null)
			config = new DefaultImageConfig();
		
		ConfigHolder holder = new ConfigHolder(config);
		
		File file = new File(DiskCacheHelper.getCacheDir(context), StringDecoder.decode("",""));
        FileCache cache = new FileCache(file);
		RequestManager manager = new RequestManager(cache, holder);
		manager.init();
		
		return manager;
	}
	
	/**
	 * Computed lazily; if the first attempt throws, the error is logged and null is returned, and
	 * later calls try again because the field is still empty.
	 */
	public static String getCacheDir(Context context) {
		   try {
			   if (TextUtils.isEmpty(cacheDir)) {
		           File file = new File(context.getCacheDir(), StringDecoder.decode("",""));
		           file.mkdirs();
		           cacheDir = file.getAbsolutePath();
		       }
		   } catch (Throwable exceptionLogged) {
			   DebugLog.logError(StringDecoder.decode("",""));
		   }
		   
	       return cacheDir;
	   }
}
