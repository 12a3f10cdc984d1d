package com.quariza.frostrune;

import android.app.Notification;
import android.os.IBinder;

import com.sdk.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

public interface DownloadServiceHost<C extends DownloadService> {

    void showNotification(int i, Notification notification);

    void pauseAll();

    IBinder bind();

    void removeTask(DownloadTaskHolder downloadTaskHolder);

    void removeNotification(int i);

    void setForeground(boolean z);

    void attachService(WeakReference<C> downloadServiceWeakReference);

    void bindCallback(BinderCallback binderCallback);

    void resumeAll();

    void stopService();

    void addTask(DownloadTaskHolder downloadTaskHolder);
}
