package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

/**
 * The ad server's answer has no video or cacheable flag the parser reads (its keys are hidden names), so a
 * preload from DownloadManager stops after the request; the caches' own downloads are run with the ad's video
 * file served by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCachesTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        server = TestServers.startAdServer("stubs/stub/server/ads.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Boolean await(AtomicReference<Boolean> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    private AdData videoAd(String file) {
        AdData ad = new AdData();
        ad.placementId = "";
        ad.task = new TaskDetail();
        ad.task.name = server.url() + file;
        ad.task.packageName = file;
        return ad;
    }

    @Test
    public void rewardVideoPreloadAsksTheAdServerAndTheAssetCacheKeepsTheVideo() throws Exception {
        AdInfo.AdInfoBuilder builder = new AdInfo.AdInfoBuilder().setOffset(640, 320);
        builder.name = "reward-slot";
        DownloadManager.getInstance(app).enqueue(builder.build());
        assertNotNull(server.next(5000));

        AdData ad = videoAd("reward.mp4");
        assertNull(AssetCache.getInstance(app).getCachedPath(ad));
        final AtomicReference<Boolean> done = new AtomicReference<>();
        AssetCache.getInstance(app).preload(ad, new AssetCache.Callback<Object>() {
            @Override
            public void onResult(boolean success) {
                done.set(success);
            }
        });
        assertEquals(Boolean.TRUE, await(done));
        String path = AssetCache.getInstance(app).getCachedPath(ad);
        assertNotNull(path);
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/stub/server/ads.json"))).trim(),
                new String(Files.readAllBytes(new File(path).toPath())).trim());
    }

    @Test
    public void fullScreenVideoFileIsLoadedIntoTheFileCache() throws Exception {
        AdData ad = videoAd("full.mp4");
        RemoteFileLoader loader = RemoteFileLoader.getInstance(app);
        assertNull(loader.getFilePath(ad));
        final AtomicReference<Boolean> done = new AtomicReference<>();
        loader.load(ad, new RemoteFileLoader.LoadCallback<Object>() {
            @Override
            public void onLoaded(boolean success) {
                done.set(success);
            }
        });
        assertEquals(Boolean.TRUE, await(done));
        String path = loader.getFilePath(ad);
        assertNotNull(path);
        assertTrue(new File(path).length() > 0);
    }
}
