package com.quariza.frostrune;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.sdk.opensdk.multipro.aidl.BinderPoolService;

import java.util.concurrent.CountDownLatch;

/** Client of BinderPoolService: binds once (call it off the main thread) and hands out the pool's binders by code. */
public final class BinderPoolClient {
    private static volatile BinderPoolClient instance;
    private final CountDownLatch connected = new CountDownLatch(1);
    private volatile ServiceProvider pool;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pool = ServiceProvider.ServiceProviderStub.asInterface(service);
            connected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            pool = null;
        }
    };

    private BinderPoolClient(Context context) {
        Context app = context.getApplicationContext();
        if (app.bindService(new Intent(app, BinderPoolService.class), connection, Context.BIND_AUTO_CREATE)) {
            try {
                connected.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static BinderPoolClient getInstance(Context context) {
        if (instance == null) {
            synchronized (BinderPoolClient.class) {
                if (instance == null) {
                    instance = new BinderPoolClient(context);
                }
            }
        }
        return instance;
    }

    public IBinder queryBinder(int code) {
        ServiceProvider provider = pool;
        try {
            return provider != null ? provider.getService(code) : null;
        } catch (RemoteException e) {
            return null;
        }
    }
}
