package com.android.sdk.opensdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quariza.frostrune.RequestBuilderImpl;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.RequestClient;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.TestServers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TTRewardVideoActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        server = StubServer.start();
        SettingCache.loaded = false; // HostApp starts the SDK multi-process; its settings read through the provider come back empty (hidden names), so read them from AppState
        new RequestBuilderImpl().setUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutAnAdTheScreenClosesBeforeLayingOut() {
        SessionState.getInstance().reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTRewardVideoActivity.class);
        TTRewardVideoActivity activity = Robolectric.buildActivity(TTRewardVideoActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRewardCheckGoesToTheAdServerAndItsAnswerToTheScreensListener() throws Exception {
        TTRewardVideoActivity activity = Robolectric.buildActivity(TTRewardVideoActivity.class).get();
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<RequestClient.ConfigResult> result = new AtomicReference<>();
        final TTRewardVideoActivity.RewardCheckListener screenListener = new TTRewardVideoActivity.RewardCheckListener(activity);
        SdkContext.getDataStore().loadReward(new JSONObject().put("check", 1), new com.quariza.frostrune.DataStore.LoadListener() {
            @Override
            public void onLoadSuccess(RequestClient.ConfigResult r) {
                screenListener.onLoadSuccess(r);
                result.set(r);
                answered.countDown();
            }

            @Override
            public void onLoadFailed() {
                answered.countDown();
            }
        });
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertEquals("POST", hit.method);
        assertEquals(1, new JSONObject(hit.body).getInt("check"));
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertNotNull(result.get());
        assertTrue(result.get().success);
    }

    /** A refusal (an error status whose body carries the server's code) comes to the screen as a failed check with that code. */
    @Test
    public void aRefusedRewardCheckComesBackAsFailedWithTheServersCode() throws Exception {
        HttpServer refusing = TestServers.serve(403, "{\"\":40001}".getBytes("UTF-8"));
        try {
            new RequestBuilderImpl().setUrl("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            final CountDownLatch answered = new CountDownLatch(1);
            final AtomicReference<RequestClient.ConfigResult> result = new AtomicReference<>();
            SdkContext.getDataStore().loadReward(new JSONObject().put("check", 1), new com.quariza.frostrune.DataStore.LoadListener() {
                public void onLoadSuccess(RequestClient.ConfigResult r) { result.set(r); answered.countDown(); }
                public void onLoadFailed() { answered.countDown(); }
            });
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            assertFalse(result.get().success);
            assertEquals(40001, result.get().data.errorCode);
        } finally {
            refusing.stop(0);
        }
    }
}
