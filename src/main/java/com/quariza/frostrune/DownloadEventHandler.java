package com.quariza.frostrune;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.sdk.android.socialbase.appdownloader.view.DownloadSizeLimitActivity;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;

final public class DownloadEventHandler extends DownloadListenerBase {

    private Context context;
    private int taskId;
    private String url;
    private String fileName;
    private String savePath;
    private String mimeType;
    private DownloadTask2 delegate;

    public DownloadEventHandler(Context ctx, int id, String link, String name, String dir, String type) {
        context = ctx != null ? ctx.getApplicationContext() : DownloadCenter.getAppContext();
        taskId = id;
        url = link;
        fileName = name;
        savePath = dir;
        mimeType = type;
    }

    public DownloadEventHandler(DownloadTask2 task) {
        context = DownloadCenter.getAppContext();
        delegate = task;
    }

    @Override
    public final DownloadTask2 createTask() {
        if (delegate == null && context != null) {
            return new DownloadNotifier(context, taskId, url, fileName, savePath, mimeType);
        }
        return delegate;
    }

    @Override
    public final void onStart(DownloadInfo2 task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.extra)) return;
        super.onStart(task);
    }

    @Override
    public final void onCompleteFailed(DownloadInfo2 task, DownloadException e) {
        if (task != null && context != null && task.showNotification
                && !ApkInstaller.isFlagTrueAlt(task.extra)) {
            super.onCompleteFailed(task, e);
            if (e != null && (e.code == 1013 || e.code == 1024)) {
                Intent overflowIntent = new Intent(StringDecoder2.decode("", ""));
                overflowIntent.putExtra(StringDecoder2.decode("", ""), task.getId());
                overflowIntent.setClassName(context.getPackageName(), DownloadSizeLimitActivity.class.getName());
                overflowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(overflowIntent);
            }
        }
    }

    @Override
    public final void onPaused(DownloadInfo2 task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.extra)) return;
        super.onPaused(task);
    }

    @Override
    public final void onCompleted(DownloadInfo2 task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.extra)) return;
        super.onCompleted(task);
    }

    @Override
    public final void onCanceled(DownloadInfo2 task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.extra)) return;
        super.onCanceled(task);
    }

    @Override
    public final void onRetry(final DownloadInfo2 info) {
        if (info == null || context == null) return;

        if (info.showNotification && !ApkInstaller.isFlagTrueAlt(info.extra)) {
            super.onRetry(info);
        }

        if ((info.needsRebuild && !info.abortable) || ApkInstaller.isDisabledFlagNotSet(info.extra)
                || TextUtils.isEmpty(info.mimeType)
                || !info.mimeType.equals(StringDecoder2.decode("", ""))) {
            return;
        }

        final int shouldInstall = ApkInstaller.checkInstallFlag(context, info.getId(), false);
        DownloadCenter.getTaskExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                DownloadEventListener2 cb1 = DownloadManagerHelper.getInstance().config;
                DownloadFacade.initialize(context);
                DownloadCallback cb2 = DownloadFacade.getTaskInfo(info.getId());
                if (cb1 == null && cb2 == null) return;
                File apk = new File(info.savePath, info.name);
                if (!apk.exists()) return;
                try {
                    PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(
                            apk.getAbsolutePath(), ApkInstaller.getArchiveFlags());
                    if (pkg != null) {
                        String name = pkg.packageName;
                        if (shouldInstall != 1 && !TextUtils.isEmpty(info.packageName)) {
                            name = info.packageName;
                        }
                        if (cb1 != null) {
                            cb1.onError(info.getId(), 1, name);
                        }
                        if (cb2 != null) {
                            cb2.onEvent(1, info, name, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
