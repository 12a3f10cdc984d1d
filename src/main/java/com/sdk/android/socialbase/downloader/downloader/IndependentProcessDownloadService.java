package com.sdk.android.socialbase.downloader.downloader;

import com.quariza.frostrune.DownloadCenter;

import java.lang.ref.WeakReference;

public class IndependentProcessDownloadService extends DownloadService {
    private static final String TAG;
    
    static {
        TAG = "IndependentProcessDownloadService";
    }

    public void onCreate() {
        super.onCreate();
        DownloadCenter.init(this);
        host = DownloadCenter.getCompleteNotifier();
        host.attachService(new WeakReference(this));
    }
}
