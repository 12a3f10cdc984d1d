package com.quariza.frostrune;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sdk.android.socialbase.downloader.downloader.IndependentProcessDownloadService;

public final class DispatcherRegistry {
    private static final Dispatcher independent = new Dispatcher();

    public static Dispatcher get(boolean independentProcess) {
        return independent;
    }

    /** The download engine of the independent process's service (the one the dispatcher binds) or of this process's service. */
    public static DownloadEngine getEngine(boolean independentProcess) {
        return new DownloadServiceFacade(independentProcess);
    }

    public static final class Dispatcher implements ServiceConnection {
        private volatile boolean ready;

        public void start() {
            Context context = DownloadCenter.getAppContext();
            if (context != null) {
                context.bindService(new Intent(context, IndependentProcessDownloadService.class), this, Context.BIND_AUTO_CREATE);
            }
        }

        public boolean isReady() {
            return ready;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ready = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ready = false;
        }
    }
}
