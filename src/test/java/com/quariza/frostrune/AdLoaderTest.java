package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private StubServer server;
    private Application app;
    private TaskListener2 loader;
    private boolean multiProcess;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        server = TestServers.startAdServer("stubs/stub/server/ads.json");
        loader = SdkGuard.getRequestBuilder().build(app);
        multiProcess = SettingCache.enabled;
        SettingCache.enabled = true; // the flag the loader checks, on as HostApp's start leaves it (other tests turn it off)
    }

    @After
    public void tearDown() {
        SettingCache.enabled = multiProcess;
        server.stop();
    }

    static AdInfo slot(int level) {
        AdInfo.AdInfoBuilder builder = new AdInfo.AdInfoBuilder().setOffset(640, 320);
        builder.name = "slot-1";
        builder.level = level;
        return builder.build();
    }

    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void nativeBatchAndDataLoadsAskTheAdServerAndHandOnItsAds() throws Exception {
        final AtomicReference<Object> batch = new AtomicReference<>();
        loader.loadBatch(slot(3), new TaskListener2.BatchListener() {
            public void onBatch(List<ExpressAd> ads) { batch.compareAndSet(null, ads); }
            public void onError(String message) { batch.compareAndSet(null, "error " + message); }
        });
        assertNotNull(server.next(5000));
        Object ads = await(batch);
        assertTrue(String.valueOf(ads), ads instanceof List);
        assertEquals(1, ((List<?>) ads).size());
        assertTrue(((List<?>) ads).get(0) instanceof ExpressAdImpl);

        final AtomicReference<Object> data = new AtomicReference<>();
        loader.loadData(slot(0), new TaskListener2.DataListener() {
            public void onData(AdData ad) { data.compareAndSet(null, ad); }
            public void onError(String message) { data.compareAndSet(null, "error " + message); }
        });
        assertNotNull(server.next(5000));
        Object ad = await(data);
        assertTrue(String.valueOf(ad), ad instanceof AdData);
        assertEquals("64", ((AdData) ad).images.get(0).url);
    }

    @Test
    public void fullScreenAndRewardVideoLoadsGiveTheirAdHandles() throws Exception {
        final AtomicReference<Object> item = new AtomicReference<>();
        loader.loadItem(slot(0), new TaskListener2.ItemListener() {
            public void onItem(ActivityObserver ad) { item.compareAndSet(null, ad); }
            public void onError(String message) { item.compareAndSet(null, "error " + message); }
        });
        assertNotNull(server.next(5000));
        Object fullScreen = await(item);
        assertTrue(String.valueOf(fullScreen), fullScreen instanceof FullScreenVideoAd);

        final AtomicReference<Object> reward = new AtomicReference<>();
        loader.loadListing(slot(0), new TaskListener2.ListingListener() {
            public void onSplashAd(SplashAdHost ad) { reward.compareAndSet(null, ad); }
            public void onError(String message) { reward.compareAndSet(null, "error " + message); }
        });
        assertNotNull(server.next(5000));
        Object rewardAd = await(reward);
        assertTrue(String.valueOf(rewardAd), rewardAd instanceof SplashAdHost);
    }

    /** An error status from the ad server reaches the listener as that status's error, even with ads in its body. */
    @Test
    public void anErrorStatusFromTheAdServerReachesTheListenerAsAnError() throws Exception {
        HttpServer failing = TestServers.serve(503, Files.readAllBytes(Paths.get("stubs/stub/server/ads.json")));
        try {
            AppState.getInstance().host = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            final AtomicReference<Object> batch = new AtomicReference<>();
            loader.loadBatch(slot(3), new TaskListener2.BatchListener() {
                public void onBatch(List<ExpressAd> ads) { batch.compareAndSet(null, ads); }
                public void onError(String message) { batch.compareAndSet(null, "error " + message); }
            });
            assertEquals("error " + ErrorMessages.getMessage(503), await(batch));
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void theLoaderKeepsItsChecks() throws Exception {
        try {
            loader.loadResult(slot(2), null);
            fail("an interstitial slot must have level 0");
        } catch (IllegalArgumentException expected) {
        }
        SettingCache.enabled = false; // the SDK's enabled flag
        final AtomicReference<String> error = new AtomicReference<>();
        loader.loadResult(slot(0), new TaskListener2.ResultListener() {
            public void onResult(ActivityListener ad) { error.set("shown"); }
            public void onError(String message) { error.set("error"); }
        });
        assertEquals("error", error.get()); // at once: the server's answers come later, on the main looper
    }
}
