package com.android.sdk.opensdk.multipro.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.quariza.frostrune.BaseCallbackStub;
import com.quariza.frostrune.CallbackDispatcher;
import com.quariza.frostrune.CallbackRegistry2;
import com.quariza.frostrune.CallbackRegistry3;
import com.quariza.frostrune.ListenerRegistry;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.ProgressBroadcaster;
import com.quariza.frostrune.ServiceProvider;
import com.quariza.frostrune.StringDecoder;

public class BinderPoolService extends Service {

    private Binder binder = new BinderPoolImpl();

    @Override
    public IBinder onBind(Intent intent) {
        StringDecoder.decode("", "");
        DebugLog.logInfo(StringDecoder.decode("", ""));
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode("", "");
        DebugLog.logInfo(StringDecoder.decode("", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("", "");
        DebugLog.logInfo(StringDecoder.decode("", ""));
    }

    public static final class BinderPoolImpl extends ServiceProvider.ServiceProviderStub {

        @Override
        public IBinder getService(int binderCode) {
            StringDecoder.decode("", "");
            DebugLog.logWarn(StringDecoder.decode("", "") + binderCode);
            BaseCallbackStub binder = null;
            switch (binderCode) {
                case 0:
                    binder = ListenerRegistry.getInstance();
                    break;
                case 1:
                    binder = CallbackDispatcher.getInstance();
                    break;
                case 2:
                    binder = CallbackRegistry3.getInstance();
                    break;
                case 3:
                    binder = ProgressBroadcaster.getInstance();
                    break;
                case 4:
                    binder = CallbackRegistry2.getInstance();
                    break;
                default:
                    break;
            }
            return binder;
        }
    }
}
