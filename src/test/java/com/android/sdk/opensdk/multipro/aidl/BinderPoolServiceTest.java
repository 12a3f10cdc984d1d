package com.android.sdk.opensdk.multipro.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.quariza.frostrune.AdServiceApi;
import com.quariza.frostrune.BaseCallbackStub;
import com.quariza.frostrune.BinderPoolClient;
import com.quariza.frostrune.CallbackDispatcher;
import com.quariza.frostrune.CallbackRegistry2;
import com.quariza.frostrune.CallbackRegistry3;
import com.quariza.frostrune.ListenerRegistry;
import com.quariza.frostrune.MainThreadCallback3;
import com.quariza.frostrune.ProgressBroadcaster;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.SplashAd;
import com.quariza.frostrune.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** Codes 0 and 1 relay the events sent for an id to the session callback subscribed under that id on that code. */
    @Test
    public void codes0And1RelayAnIdsEventsToTheCallbackSubscribedUnderIt() throws Exception {
        final List<String> calls = new ArrayList<>();
        SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
            public void onFlush() { calls.add("flush"); }
            public void onClose() { calls.add("close"); }
            public void onClear() { calls.add("clear"); }
        };
        BinderPoolService.BinderPoolImpl pool = new BinderPoolService.BinderPoolImpl();
        AdServiceApi code0 = BaseCallbackStub.asInterface(pool.getService(0));
        AdServiceApi code1 = BaseCallbackStub.asInterface(pool.getService(1));
        code0.subscribe("req-0", new MainThreadCallback3(listener));
        code1.subscribe("req-1", new MainThreadCallback3(listener));

        // event names are hidden like the screens' own: they read "", so each event reaches the callback as pause
        code0.sendEvent("req-0", StringDecoder.decode("", ""), true, 0, null);
        code1.dispatch("req-1", StringDecoder.decode("", ""));
        code1.dispatch("req-0", StringDecoder.decode("", ""));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("pause", "pause"), calls);
    }
}
