package com.sdk.android.socialbase.downloader.impls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadTaskHolder;
import com.quariza.frostrune.StringDecoder;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public class DownloadHandleService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        DownloadCenter.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int id = intent.getIntExtra(StringDecoder.decode("", ""), 0);
            DownloadInfo2 info = id != 0 ? DownloadCenter.getEventListener().getTaskInfo(id) : null;
            if (info != null) {
                DownloadCenter.getSpeedCalculator().enqueue(new DownloadTaskHolder(info));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
