package com.sdk.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.quariza.frostrune.ApkInstaller;
import com.quariza.frostrune.DownloadCallback;
import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadEventListener2;
import com.quariza.frostrune.DownloadFacade;
import com.quariza.frostrune.DownloadManagerHelper;
import com.quariza.frostrune.DownloadNotificationManager;
import com.quariza.frostrune.ErrorCodes;
import com.quariza.frostrune.Logger2;
import com.quariza.frostrune.StringDecoder2;
import com.sdk.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadHandlerService extends Service {

    private static final String TAG = "DownloadHandlerService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadCenter.init(this);
    }

    @Override
    public int onStartCommand(final Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        if (Logger2.isLoggable()) {
            Logger2.log(TAG, StringDecoder2.decode("", ""));
        }

        int download_id;
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                DownloadEventListener2 notifyListener = DownloadManagerHelper.getInstance().config;

                download_id = intent.getIntExtra(StringDecoder2.decode("", ""), 0);
                DownloadFacade.initialize(this);
                final DownloadCallback taskInfo = DownloadFacade.getTaskInfo(download_id);
                if (!action.equals(StringDecoder2.decode("", ""))
                        && !action.equals(StringDecoder2.decode("", ""))
                        && !action.equals(StringDecoder2.decode("", ""))) {
                    if (action.equals(StringDecoder2.decode("", ""))) {
                        DownloadFacade.initialize(this);
                        final DownloadInfo2 downloadInfo = DownloadFacade.getTask(download_id);
                        if (downloadInfo != null && downloadInfo.getStatus() != 0 && downloadInfo.getStatus() != 1) {
                            int exceptionStatus = 0;
                            switch (downloadInfo.getStatus()) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    DownloadFacade.initialize(this);
                                    DownloadFacade.pauseTask(download_id);
                                    exceptionStatus = 5;
                                    if (notifyListener != null) {
                                        downloadInfo.getStatus();
                                        notifyListener.onError(download_id, 5, "");
                                    }
                                    if (taskInfo != null) {
                                        taskInfo.onEvent(exceptionStatus, downloadInfo, "", "");
                                    }
                                    break;
                                case -3:
                                    ApkInstaller.setTaskFlag(this, download_id, true);
                                    notifyInstallState(notifyListener, downloadInfo);
                                    break;
                                case -2:
                                    DownloadFacade.initialize(this);
                                    DownloadFacade.resumeTask(download_id);
                                    exceptionStatus = 6;
                                    if (notifyListener != null) {
                                        downloadInfo.getStatus();
                                        notifyListener.onError(download_id, 6, "");
                                    }
                                    if (taskInfo != null) {
                                        taskInfo.onEvent(exceptionStatus, downloadInfo, "", "");
                                    }
                                    break;
                                case -4:
                                case -1:
                                    DownloadFacade.initialize(this);
                                    DownloadFacade.cancelTask(download_id);
                                    break;
                                default:
                                    break;
                            }
                            if (ErrorCodes.isRetryableError(downloadInfo.getStatus())) {
                                DownloadNotificationManager.getInstance().cancelTask(download_id);
                                DownloadNotificationManager.getInstance().cancelTask(download_id);
                            }
                        }
                    } else if (action.equals(StringDecoder2.decode("", ""))
                            || action.equals(StringDecoder2.decode("", ""))) {
                        DownloadCenter.getTaskExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<String> tags = new ArrayList<>();
                                    tags.add(StringDecoder2.decode("", ""));
                                    tags.add(StringDecoder2.decode("", ""));
                                    DownloadFacade.initialize(DownloadCenter.getAppContext());
                                    DownloadFacade.processTasksByTags(tags);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    String clickedAction = intent.getAction();
                    try {
                        int clickedId = intent.getIntExtra(StringDecoder2.decode("", ""), 0);
                        if (StringDecoder2.decode("", "").equals(clickedAction)) {
                            Intent deleteIntent = new Intent(this, DownloadTaskDeleteActivity.class);
                            deleteIntent.putExtra(StringDecoder2.decode("", ""), clickedId);
                            deleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(deleteIntent);
                            DownloadNotificationManager.getInstance().cancelTask(clickedId);
                        } else if (StringDecoder2.decode("", "").equals(clickedAction)) {
                            if (ApkInstaller.setTaskFlag(this, clickedId, true) == 0) {
                                Toast.makeText(this, StringDecoder2.decode("", ""), Toast.LENGTH_SHORT).show();
                            }
                            DownloadEventListener2 eventListener = DownloadManagerHelper.getInstance().config;
                            DownloadFacade.initialize(this);
                            DownloadCallback clickedTaskInfo = DownloadFacade.getTaskInfo(clickedId);
                            if (eventListener != null || clickedTaskInfo != null) {
                                DownloadFacade.initialize(this);
                                DownloadInfo2 downloadInfo = DownloadFacade.getTask(clickedId);
                                if (downloadInfo != null) {
                                    notifyInstallState(eventListener, downloadInfo);
                                }
                            }
                            DownloadNotificationManager.getInstance().cancelTask(clickedId);
                        } else if (StringDecoder2.decode("", "").equals(clickedAction)) {
                            DownloadNotificationManager.getInstance().cancelTask(clickedId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (action.equals(StringDecoder2.decode("", ""))) {
                        DownloadFacade.initialize(this);
                        DownloadInfo2 downloadInfo = DownloadFacade.getTask(download_id);
                        if (downloadInfo != null) {
                            downloadInfo.updateCostTime();

                            if (notifyListener != null) {
                                downloadInfo.getStatus();
                                notifyListener.onError(download_id, 7, "");
                            }
                            if (taskInfo != null) {
                                taskInfo.onEvent(7, downloadInfo, "", "");
                            }
                        }
                    }
                }
            }
        }
        stopSelf();
        return Service.START_NOT_STICKY;
    }

    private void notifyInstallState(final DownloadEventListener2 eventListener, final DownloadInfo2 downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        DownloadFacade.initialize(this);
        final DownloadCallback taskInfoListener = DownloadFacade.getTaskInfo(downloadInfo.getId());
        if (eventListener != null || taskInfoListener != null) {
            DownloadCenter.getTaskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File destFile = new File(downloadInfo.savePath, downloadInfo.name);
                        if (!destFile.exists()) {
                            return;
                        }
                        String packageName = "";
                        Context appContext = DownloadCenter.getAppContext();
                        if (appContext != null) {
                            PackageInfo packageArchiveInfo = appContext.getPackageManager().getPackageArchiveInfo(destFile.getAbsolutePath(), ApkInstaller.getArchiveFlags());
                            if (packageArchiveInfo != null) {
                                packageName = packageArchiveInfo.packageName;
                            }
                        }

                        if (eventListener != null) {
                            eventListener.onError(downloadInfo.getId(), 3, packageName);
                        }
                        if (taskInfoListener != null) {
                            taskInfoListener.onEvent(3, downloadInfo, packageName, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
