package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader
{
    private ImageLoaderCore loader;
    private ImageLoader3 dispatcher;
    public RequestManager primaryRequestManager;
    public RequestManager secondaryRequestManager;
    private Context appContext;
    public ImageLoader2 requestOptions;
    /** Runs the image-bytes loads of requestOptions (AdManager's splash image). */
    public final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newCachedThreadPool();
    private static ImageConfig defaultConfig;
    @SuppressLint("StaticFieldLeak")
    private static volatile ImageLoader instance;

    private ImageLoader(Context context)
    {
        appContext = context == null ? SdkContext.getAppContext() : context.getApplicationContext();
    }

    public static ImageLoader getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (ImageLoader.class)
            {
                if (instance == null)
                {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public static ImageConfig getDefaultConfig()
    {
        return defaultConfig;
    }

    public static void setDefaultConfig(ImageConfig imageConfig)
    {
        defaultConfig = imageConfig;
    }

    private void loadInternal(String urlKey, ImageLoaderCore.LoadCallback target)
    {
        ensureImageLoader();
        loader.load(urlKey, target);
    }

    private static ImageViewTarget createViewTarget(String url, ImageView imageView)
    {
        return new ImageViewTarget(imageView, url);
    }

    public static RequestBuilder2 newRequestBuilder()
    {
        return new RequestBuilder2();
    }

    private void ensureImageLoader()
    {
        if (loader == null)
        {
            ensureSecondaryRequestManager();
            loader = new ImageLoaderCore(secondaryRequestManager, new DiskBitmapCache());
        }
    }

    public final void load(String urlKey, ImageView imageView)
    {
        ImageViewTarget target = createViewTarget(urlKey, imageView);
        loadInternal(urlKey, target);
    }

    public final void load(String urlKey, ImageLoader3.LoadCallback callback)
    {
        ensurePrimaryRequestManager();
        if (dispatcher == null)
        {
            dispatcher = new ImageLoader3(appContext, primaryRequestManager);
        }
        dispatcher.load(urlKey, callback);
    }

    public final RequestManager getSecondaryRequestManager()
    {
        ensureSecondaryRequestManager();
        return secondaryRequestManager;
    }

    public final ImageLoaderCore getImageLoaderLoader()
    {
        ensureImageLoader();
        return loader;
    }

    public final void ensurePrimaryRequestManager()
    {
        if (primaryRequestManager == null)
        {
            primaryRequestManager = DiskCacheHelper.create(appContext, defaultConfig);
        }
    }

    public final void ensureSecondaryRequestManager()
    {
        if (secondaryRequestManager == null)
        {
            secondaryRequestManager = DiskCacheHelper.create(appContext, defaultConfig);
        }
    }

    static final class ImageViewTarget implements ImageLoaderCore.LoadCallback
    {
        private ImageView imageView;
        private final String tag;
        private final int placeholderRes;
        private final int errorRes;

        ImageViewTarget(ImageView imageView, String tag)
        {
            this.imageView = imageView;
            this.tag = tag;
            this.placeholderRes = 0;
            this.errorRes = 0;
            if (this.imageView != null)
            {
                this.imageView.setTag(1094453505, tag);
            }
        }

        private boolean isViewTagMatching()
        {
            if (imageView != null)
            {
                Object viewTag = imageView.getTag(1094453505);
                return viewTag != null && viewTag.equals(tag);
            }
            return false;
        }

        @Override
        public final void onLoadStarted()
        {
            if (imageView != null
                    && imageView.getContext() instanceof Activity
                    && ((Activity) imageView.getContext()).isFinishing())
            {
                return;
            }
            if (imageView != null && isViewTagMatching() && placeholderRes != 0)
            {
                imageView.setImageResource(placeholderRes);
            }
        }

        @Override
        public final void onResourceReady(ImageLoaderCore.LoadResult result)
        {
            if (imageView != null
                    && imageView.getContext() instanceof Activity
                    && ((Activity) imageView.getContext()).isFinishing())
            {
                return;
            }
            if (imageView != null && isViewTagMatching() && result.bitmap != null)
            {
                imageView.setImageBitmap(result.bitmap);
            }
        }

        @Override
        public final void onLoadCleared()
        {
            imageView = null;
        }

        @Override
        public final void onLoadFailed(Response2<Bitmap> response)
        {
            if (imageView != null
                    && imageView.getContext() instanceof Activity
                    && ((Activity) imageView.getContext()).isFinishing())
            {
                return;
            }
            if (imageView != null && errorRes != 0 && isViewTagMatching())
            {
                imageView.setImageResource(errorRes);
            }
        }

        @Override
        public final void onResponse(Response2<Bitmap> response)
        {
        }
    }
}
