package com.quariza.frostrune;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.sdk.android.socialbase.appdownloader.view.DownloadSizeLimitActivity;
import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.info.c;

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
    public final DownloadTask2 getTask() {
        if (delegate == null && context != null) {
            return new DownloadNotifier(context, taskId, url, fileName, savePath, mimeType);
        }
        return delegate;
    }

    @Override
    public final void onStarted(c task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.ޅ)) return;
        super.onStarted(task);
    }

    @Override
    public final void onFailed(c task, a e) {
        if (task != null && context != null && task.ވ()
                && !ApkInstaller.isFlagTrueAlt(task.ޅ)) {
            super.onFailed(task, e);
            if (e != null && (e.a == 1013 || e.a == 1024)) {
                Intent overflowIntent = new Intent(StringDecoder2.decode("", ""));
                overflowIntent.putExtra(StringDecoder2.decode("", ""), task.ؠ());
                overflowIntent.setClassName(context.getPackageName(), DownloadSizeLimitActivity.class.getName());
                overflowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(overflowIntent);
            }
        }
    }

    @Override
    public final void onPaused(c task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.ޅ)) return;
        super.onPaused(task);
    }

    @Override
    public final void onCompleted(c task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.ޅ)) return;
        super.onCompleted(task);
    }

    @Override
    public final void onCanceled(c task) {
        if (task == null || ApkInstaller.isFlagTrueAlt(task.ޅ)) return;
        super.onCanceled(task);
    }

    @Override
    public final void onRetry(final c info) {
        if (info == null || context == null) return;

        if (info.ވ() && !ApkInstaller.isFlagTrueAlt(info.ޅ)) {
            super.onRetry(info);
        }

        if ((info.ࢢ && !info.ࢣ) || ApkInstaller.isDisabledFlagNotSet(info.ޅ)
                || TextUtils.isEmpty(info.ގ)
                || !info.ގ.equals(StringDecoder2.decode("", ""))) {
            return;
        }

        final int shouldInstall = ApkInstaller.checkInstallFlag(context, info.ؠ(), false);
        DownloadCenter.getTaskExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                DownloadEventListener2 cb1 = DownloadManagerHelper.getInstance().config;
                DownloadFacade.init(context);
                DownloadCallback cb2 = DownloadFacade.getTaskInfo(info.ؠ());
                if (cb1 == null && cb2 == null) return;
                File apk = new File(info.ނ, info.ؠ);
                if (!apk.exists()) return;
                try {
                    PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(
                            apk.getAbsolutePath(), ApkInstaller.getArchiveFlags());
                    if (pkg != null) {
                        String name = pkg.packageName;
                        if (shouldInstall != 1 && !TextUtils.isEmpty(info.ސ)) {
                            name = info.ސ;
                        }
                        if (cb1 != null) {
                            cb1.onFinished(info.ؠ(), 1, name);
                        }
                        if (cb2 != null) {
                            cb2.onResult(1, info, name, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
