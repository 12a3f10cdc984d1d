package com.sdk.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quariza.frostrune.StringDecoder2;

public class DownloadNotificationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (action != null && manager != null) {
            int id = intent.getIntExtra(StringDecoder2.decode("", ""), 0);
            if (action.equals(StringDecoder2.decode("", ""))) {
                Notification notification = intent.getParcelableExtra(StringDecoder2.decode("", ""));
                if (notification != null && id != 0) {
                    manager.notify(id, notification);
                }
            } else if (action.equals(StringDecoder2.decode("", "")) && id != 0) {
                manager.cancel(id);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
