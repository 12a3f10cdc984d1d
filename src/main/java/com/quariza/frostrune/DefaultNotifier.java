package com.quariza.frostrune;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sdk.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DefaultNotifier implements DownloadServiceHost<DownloadService> {
    private final IBinder binder = new Binder();
    private final List<DownloadTaskHolder> pending = new ArrayList<>();
    private volatile WeakReference<DownloadService> service;
    private BinderCallback callback;

    @Override
    public void showNotification(int id, Notification notification) {
        DownloadService s = service != null ? service.get() : null;
        if (s != null) {
            s.startForeground(id, notification);
        }
    }

    @Override
    public void removeNotification(int id) {
        setForeground(false);
    }

    @Override
    public void setForeground(boolean foreground) {
        DownloadService s = service != null ? service.get() : null;
        if (s != null && !foreground) {
            s.stopForeground(true);
        }
    }

    @Override
    public void pauseAll() {
        SpeedCalculator runner = DownloadCenter.getSpeedCalculator();
        for (int id : runner.getRunningTaskIds()) {
            runner.pause(id);
        }
    }

    @Override
    public IBinder bind() {
        return binder;
    }

    @Override
    public void addTask(DownloadTaskHolder holder) {
        if (service != null && service.get() != null) {
            DownloadCenter.getSpeedCalculator().enqueue(holder);
            return;
        }
        synchronized (pending) {
            pending.add(holder);
        }
        Context context = DownloadCenter.getAppContext();
        if (context != null) {
            context.startService(new Intent(context, DownloadService.class));
        }
    }

    @Override
    public void removeTask(DownloadTaskHolder holder) {
        synchronized (pending) {
            pending.remove(holder);
        }
    }

    @Override
    public void attachService(WeakReference<DownloadService> ref) {
        service = ref;
        if (callback != null) {
            callback.onBind(bind());
        }
        resumeAll();
    }

    @Override
    public void bindCallback(BinderCallback binderCallback) {
        callback = binderCallback;
    }

    @Override
    public void resumeAll() {
        List<DownloadTaskHolder> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (DownloadTaskHolder holder : tasks) {
            DownloadCenter.getSpeedCalculator().enqueue(holder);
        }
    }

    /** Stops the service when it has nothing to run. */
    @Override
    public void stopService() {
        DownloadService s = service != null ? service.get() : null;
        if (s != null && pending.isEmpty() && DownloadCenter.getSpeedCalculator().getRunningTaskIds().isEmpty()) {
            s.stopSelf();
        }
    }
}
