package com.quariza.frostrune;

import android.os.IBinder;

/** Host of the independent download process's service: its bind hands out the service's binder. */
public class DownloadServiceConnection extends DefaultNotifier {
    private IBinder binder;

    @Override
    public synchronized IBinder bind() {
        if (binder == null) {
            binder = new DownloadManagerProxy();
        }
        return binder;
    }
}
