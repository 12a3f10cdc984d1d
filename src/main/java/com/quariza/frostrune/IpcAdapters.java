package com.quariza.frostrune;

import android.net.Uri;
import android.os.RemoteException;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public final class IpcAdapters {
    private IpcAdapters() {
    }

    public static DownloadTaskService toTaskService(final DownloadEventListener l) {
        if (l == null) return null;
        return new DownloadTaskService.Stub() {
            @Override public void startTask(DownloadInfo2 info) { l.onStart(info); }
            @Override public void startTaskWithConfig(DownloadInfo2 info, DownloadException e) { l.onStartFailed(info, e); }
            @Override public void pauseTask(DownloadInfo2 info) { l.onPaused(info); }
            @Override public void pauseTaskWithConfig(DownloadInfo2 info, DownloadException e) { l.onPauseFailed(info, e); }
            @Override public void cancelTask(DownloadInfo2 info) { l.onCompleted(info); }
            @Override public void cancelTaskWithConfig(DownloadInfo2 info, DownloadException e) { l.onCompleteFailed(info, e); }
            @Override public void resumeTask(DownloadInfo2 info) { l.onCanceled(info); }
            @Override public void restartTask(DownloadInfo2 info) { l.onRetry(info); }
            @Override public void deleteTask(DownloadInfo2 info) { l.onWaiting(info); }
            @Override public void retryTask(DownloadInfo2 info) { l.onResumed(info); }
            @Override public void stopTask(DownloadInfo2 info) { l.onRemoved(info); }
        };
    }

    public static DownloadEventListener toInfo(final DownloadTaskService s) {
        if (s == null) return null;
        return new DownloadEventListener() {
            @Override public void onStart(DownloadInfo2 info) { try { s.startTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onStartFailed(DownloadInfo2 info, DownloadException ex) { try { s.startTaskWithConfig(info, ex); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onPaused(DownloadInfo2 info) { try { s.pauseTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onPauseFailed(DownloadInfo2 info, DownloadException ex) { try { s.pauseTaskWithConfig(info, ex); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onCompleted(DownloadInfo2 info) { try { s.cancelTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onCompleteFailed(DownloadInfo2 info, DownloadException ex) { try { s.cancelTaskWithConfig(info, ex); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onCanceled(DownloadInfo2 info) { try { s.resumeTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onRetry(DownloadInfo2 info) { try { s.restartTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onWaiting(DownloadInfo2 info) { try { s.deleteTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onResumed(DownloadInfo2 info) { try { s.retryTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
            @Override public void onRemoved(DownloadInfo2 info) { try { s.stopTask(info); } catch (RemoteException e) { e.printStackTrace(); } }
        };
    }

    /** The local stats hook declares no lookup, so the binder form resolves nothing. */
    public static UriResolverService toDetail(UriResolver resolver) {
        if (resolver == null) return null;
        return new UriResolverService.Stub() {
            @Override
            public Uri resolveUri(String first, String second) {
                return null;
            }
        };
    }

    public static ProgressListener toRecord(final RemoteInterface r) {
        if (r == null) return null;
        return new ProgressListener() {
            @Override
            public void onProgress(int percent) {
                try {
                    r.onEvent(percent);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static DownloadCallback toConfig(final ConfigService c) {
        if (c == null) return null;
        return new DownloadCallback() {
            @Override
            public void onEvent(int event, DownloadInfo2 info, String packageName, String extra) {
                try {
                    c.submit(event, info, packageName, extra);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getKey() {
                try {
                    return c.getConfig();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public boolean isValid(boolean flag) {
                try {
                    return c.toggle(flag);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    public static DownloadTaskHolder toEntity(IDownloadService entity) {
        if (entity == null) return null;
        try {
            return new DownloadTaskHolder(entity.getDownloadInfo());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
