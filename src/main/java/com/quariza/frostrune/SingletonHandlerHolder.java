package com.quariza.frostrune;

import android.os.Handler;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

/** Deleting finished ad APKs when the host deletes their notification (a server setting). */
public final class SingletonHandlerHolder {
    private static final SingletonHandlerHolder INSTANCE = new SingletonHandlerHolder();
    public Handler handler;

    public static SingletonHandlerHolder getInstance() {
        return INSTANCE;
    }

    public static boolean isCancelMode() {
        return AppConfig.getJsonConfig().optInt(StringDecoder.decode("", ""), 0) == 1;
    }

    /** Tells the listeners on the main thread that the task's file is gone. */
    public final class DeletedTaskNotifier implements Runnable {
        private final DownloadInfo2 task;

        public DeletedTaskNotifier(DownloadInfo2 task) {
            this.task = task;
        }

        @Override
        public void run() {
            for (DownloadEventCallback callback : AdCache.getInstance().callbacks) {
                callback.onEvent(task, "");
            }
        }
    }
}
