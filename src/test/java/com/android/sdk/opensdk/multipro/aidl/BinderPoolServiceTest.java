package com.android.sdk.opensdk.multipro.aidl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.quariza.frostrune.BinderPoolClient;
import com.quariza.frostrune.CallbackDispatcher;
import com.quariza.frostrune.CallbackRegistry2;
import com.quariza.frostrune.CallbackRegistry3;
import com.quariza.frostrune.ListenerRegistry;
import com.quariza.frostrune.ProgressBroadcaster;
import com.quariza.frostrune.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BinderPoolServiceTest {

    @Test
    public void theClientGetsEachCodesBinderFromTheBoundService() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        IBinder pool = Robolectric.buildService(BinderPoolService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BinderPoolService.class), pool);

        final IBinder[] got = new IBinder[6];
        Thread client = new Thread(new Runnable() {
            @Override
            public void run() {
                BinderPoolClient poolClient = BinderPoolClient.getInstance(app);
                for (int code = 0; code < got.length; code++) {
                    got[code] = poolClient.queryBinder(code);
                }
            }
        });
        client.start();
        while (client.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            client.join(10);
        }

        assertSame(ListenerRegistry.getInstance(), got[0]);
        assertSame(CallbackDispatcher.getInstance(), got[1]);
        assertSame(CallbackRegistry3.getInstance(), got[2]);
        assertSame(ProgressBroadcaster.getInstance(), got[3]);
        assertSame(CallbackRegistry2.getInstance(), got[4]);
        assertNull(got[5]);
    }
}
