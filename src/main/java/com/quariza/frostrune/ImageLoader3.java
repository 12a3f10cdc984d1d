/*
 * Downloads files by URL and merges concurrent requests for the same URL into one download. load
 * first attaches the caller to an in-flight Request2, then serves a file the callback reports as
 * cached on the main thread, and otherwise picks a destination path, wraps a DownloadTask with a
 * fan-out listener and submits it. On success or failure the listener notifies every attached
 * callback, clears them and removes the map entry while holding the requests lock, the same lock
 * load holds while merging.
 */
package com.quariza.frostrune;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageLoader3 {
    
    
    private Context context;
    
    /**
     * Receives every new DownloadTask through submit.
     */
    final RequestManager diskCache; 
    /**
     * Keyed by URL; an entry lives from just before its task is submitted until that task reports
     * success or failure.
     */
    final Map<String, Request2> requests;
    
    /**
     * Bound to the main looper so cache hits are reported on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    
    /**
     * getCachedFile is asked first and a non-null file skips the download; getTargetFile picks the
     * download path, and onLoaded follows onSuccess with the result file.
     */
    static public interface LoadCallback extends DownloadTask.Callback{
        
        void onLoaded(File file);
        File getCachedFile();
        File getTargetFile();
    }
    
     final class Request2 {
        Request2(String url, String filePath, LoadCallback callback) {
            this.url = url;
            this.filePath = filePath;
            active = true;
            addCallback(callback);
        }
     
        /**
         * Two requests are equal when their URLs match, whatever their paths or callbacks.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Request2)
                return ((Request2) obj).url.equals(url);

            return super.equals(obj);
        }
        
        /**
         * Null callbacks are dropped; the list is made on first use as a synchronized list because
         * progress reporting can read it while load appends.
         */
        final void addCallback(LoadCallback callback){
            if(callback == null)
                return;
            
            if(callbacks == null)
                callbacks = Collections.synchronizedList(new ArrayList<LoadCallback>());
            
            this.callbacks.add(callback);
        }

        String url;
        String filePath;
        boolean active;
        DownloadTask task;
        List<LoadCallback> callbacks;
    }

    public ImageLoader3(Context context, RequestManager diskCache) {
        
        this.context = context;

        this.diskCache = diskCache;
        requests = Collections.synchronizedMap(new LinkedHashMap<String, Request2>());
    }

    /**
     * A null or empty url returns at once and no callback is notified.
     */
    public final void load(String url, final LoadCallback callback){
        
        if (!TextUtils.isEmpty(url)) {
            // 已存在相同的加载任务，尝试合并请求
            synchronized (requests) {
                // Because completion handlers clear callbacks and remove the entry under this same
                // lock, a callback is never attached to a request that has already been notified.
                if (requests.containsKey(url)) {
                    final ImageLoader3.Request2 request = requests.get(url);
                    if (request != null) {
                        request.addCallback(callback);
                        return;
                    }
                }
            }
        }
        else
        	return;
        
        // 若已缓存则直接从缓存返回
        final File cache;
        // With a null callback there is no cached copy to ask for, so a new download starts unless
        // one for this URL is already in flight.
        if(callback != null)
            cache = callback.getCachedFile();
        else
            cache = null;
        
        if (cache != null && callback != null) {
            
            mainHandler.post(new Runnable(){

                @Override
                public void run() {
                    
                    // Reports the full length as both current and total so listeners see finished
                    // progress before success.
                    callback.onProgress(cache.length(), cache.length());
                    Response2<File> response = Response2.success(cache, null);
                    callback.onSuccess(response);
                }});
            
            return;
        }
        
        // 发起新加载任务
        File targetFile = null;
        
        if(callback != null)
            targetFile = callback.getTargetFile();
        
        String filePath;
        if(targetFile == null)
        {
            // 以 URL 的 Base64 编码作为缓存文件名
            byte[] array = Base64.encode(url.getBytes(), Base64.DEFAULT);
            String filename = new String(array);
            // URLs without a target file are stored in a subdirectory of the shared cache
            // directory, created here if missing.
            File file = new File(DiskCacheHelper.getCacheDir(context), StringDecoder.decode("",""));
            file.mkdirs();
            String dir = file.getAbsolutePath();
            filePath = new File(dir, filename).getAbsolutePath();
        }
        else
        {
            filePath = targetFile.getAbsolutePath();
        }

        final Request2 request = new Request2(url, filePath, callback);
        DownloadTask.Callback listener = new DownloadTask.Callback(){

            @Override
            public void onProgress(long current, long total) {
                
                if(request.callbacks == null)
                    return;

                // Iterates over a copy so callbacks added by a concurrent load cannot disturb the
                // loop.
                for (LoadCallback callback : new ArrayList<LoadCallback>(request.callbacks)) {
                    try {
                        callback.onProgress(current, total);
                    }catch(Throwable exceptionLogged){
                        DebugLog.logError(StringDecoder.decode("",""));
                    }
                }
            }

            @Override
            public void onSuccess(Response2<File> response) {
                
                synchronized (ImageLoader3.this.requests) {
                    if (request.callbacks != null) {
                        for (LoadCallback callback : request.callbacks) {
                            try {
                                // Each callback's errors are logged and swallowed so one failing
                                // listener does not stop the others from hearing the result.
                                callback.onSuccess(response);
                            }catch(Throwable exceptionLogged){
                                DebugLog.logError(StringDecoder.decode("",""));
                            }

                            try {
                                // onLoaded receives the downloaded file from the response, right
                                // after onSuccess for the same callback.
                                callback.onLoaded(response.result);
                            }catch(Throwable exceptionLogged){
                                DebugLog.logError(StringDecoder.decode("",""));
                            }
                        }
                    
                        request.callbacks.clear();
                    }
                    ImageLoader3.this.requests.remove(request.url);
                }
            }

            @Override
            public void onFailure(Response2<File> response) {
                
                synchronized (ImageLoader3.this.requests) {
                    if (request.callbacks != null) {
                        for (LoadCallback callback : request.callbacks) {
                            try {
                                callback.onFailure(response);
                            }catch(Throwable exceptionLogged){
                                DebugLog.logError(StringDecoder.decode("",""));
                            }
                        }
                    
                        request.callbacks.clear();
                    }
                    ImageLoader3.this.requests.remove(request.url);
                }
            }
            
        };
        
        request.task = new DownloadTask(request.filePath, request.url, listener);
        // The key is a fixed prefix followed by the URL, so different URLs get different keys.
        request.task.key = StringDecoder.decode("","") + request.url;
        
        // Registered before submit so the entry already exists if the task finishes quickly and
        // its handler removes it.
        requests.put(request.url, request);
        diskCache.submit(request.task);
    }
}
