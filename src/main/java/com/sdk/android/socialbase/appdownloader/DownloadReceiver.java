package com.sdk.android.socialbase.appdownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quariza.frostrune.ApkInstaller;
import com.quariza.frostrune.DownloadCallback;
import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadEventListener2;
import com.quariza.frostrune.DownloadFacade;
import com.quariza.frostrune.DownloadManagerHelper;
import com.quariza.frostrune.DownloadUtils2;
import com.quariza.frostrune.Logger2;
import com.quariza.frostrune.StringDecoder2;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

public class DownloadReceiver extends BroadcastReceiver {

    private static final String TAG = "DownloadReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        DownloadManagerHelper.getInstance();
        if (action.equals(StringDecoder2.decode("", ""))) {
            if (Logger2.isLoggable()) {
                Logger2.info(StringDecoder2.decode("", ""));
            }
            startHandlerService(context, action);
        } else if (action.equals(StringDecoder2.decode("", ""))) {
            if (Logger2.isLoggable()) {
                Logger2.info(StringDecoder2.decode("", ""));
            }
            startHandlerService(context, action);
        } else if (action.equals(StringDecoder2.decode("", "")) || action.equals(StringDecoder2.decode("", ""))) {
            DownloadCenter.getTaskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Uri data = intent.getData();
                    if (data == null) {
                        return;
                    }
                    String schemeSpecificPart = data.getSchemeSpecificPart();
                    DownloadEventListener2 notifyListener = DownloadManagerHelper.getInstance().config;
                    if (notifyListener != null) {
                        notifyListener.onComplete(context, schemeSpecificPart);
                    }
                    DownloadFacade.initialize(context);
                    List<DownloadInfo2> tasksByTag = DownloadFacade.getTasksByTag(StringDecoder2.decode("", ""));
                    if (tasksByTag != null) {
                        // Only the first task matching the package is reported
                        for (DownloadInfo2 downloadInfo2 : tasksByTag) {
                            if (downloadInfo2 != null && ApkInstaller.matchesPackage(downloadInfo2, schemeSpecificPart)) {
                                DownloadFacade.initialize(context);
                                DownloadCallback taskInfo = DownloadFacade.getTaskInfo(downloadInfo2.getId());
                                if (taskInfo != null && DownloadUtils2.isCurrentProcess(taskInfo.getKey())) {
                                    taskInfo.onEvent(9, downloadInfo2, schemeSpecificPart, "");
                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    private static void startHandlerService(Context context, String str) {
        try {
            Intent intent = new Intent(context, DownloadHandlerService.class);
            intent.setAction(str);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
