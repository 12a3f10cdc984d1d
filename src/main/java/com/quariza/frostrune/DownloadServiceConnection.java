package com.quariza.frostrune;

import android.os.IBinder;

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
