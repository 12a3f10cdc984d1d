package com.sdk.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadServiceHost;
import com.quariza.frostrune.Logger2;
import com.quariza.frostrune.StringDecoder;

import java.lang.ref.WeakReference;

public class DownloadService extends Service {
    private static final String TAG;
    protected DownloadServiceHost host;
    
    static {
        TAG = "DownloadService";
    }

    public IBinder onBind(Intent intent) {
        Logger2.log(TAG, StringDecoder.decode("", "") + (this.host != null));
        if (this.host != null) {
            return this.host.bind();
        }
        return null;
    }

    public void onCreate() {
        super.onCreate();
        DownloadCenter.init(this);
        this.host = DownloadCenter.getNotifier();
        host.attachService(new WeakReference(this));
    }

    public void onDestroy() {
        if (Logger2.isLoggable()) {
            Logger2.log(TAG, StringDecoder.decode("", ""));
        }
        if (this.host != null) {
            this.host.pauseAll();
            this.host = null;
        }
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Logger2.isLoggable()) {
            Logger2.log(TAG, StringDecoder.decode("", ""));
        }
        if (this.host != null) {
            this.host.stopService();
        }
        return 3;
    }
}
