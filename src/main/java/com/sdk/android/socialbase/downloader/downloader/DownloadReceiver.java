package com.sdk.android.socialbase.downloader.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariza.frostrune.Logger2;
import com.quariza.frostrune.StringDecoder;
import com.sdk.android.socialbase.downloader.notification.DownloadNotificationService;

public class DownloadReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadReceiver";

    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode("", ""))) {
                    if (Logger2.isLoggable()) {
                        Logger2.info(StringDecoder.decode("",
                                ""));
                    }
                    try {
                        Intent intent2 = new Intent(context, DownloadNotificationService.class);
                        intent2.setAction(action);
                        context.startService(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals(StringDecoder.decode("", "")) 
                		|| action.equals(StringDecoder.decode("", "")) 
                		|| action.equals(StringDecoder.decode("", "")) 
                		|| action.equals(StringDecoder.decode("", ""))) {
                    try {
                        Intent intent2 = new Intent(context, DownloadNotificationService.class);
                        intent2.setAction(action);
                        context.startService(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
