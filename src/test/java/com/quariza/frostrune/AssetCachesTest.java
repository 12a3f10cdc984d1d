package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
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

import com.sun.net.httpserver.HttpServer;

import stub.server.StubServer;

/**
 * The ad JSON's keys are hidden names, so all of an ad's fields read one value: an ad from the server is never both
 * cacheable and one with a video file, and a preload from DownloadManager stops after the request; the reward
 * cache's download is run with the ad's video file served by the stand-in server.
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

        DownloadManager.getInstance(app).clearCache();
        assertNull(AssetCache.getInstance(app).getCachedPath(ad));
    }

    @Test
    public void fullScreenVideoPreloadKeepsTheAdWithItsVideoUntilCleared() throws Exception {
        HttpServer video = TestServers.serve(200, "video".getBytes("UTF-8"));
        // The ad's hidden keys all read one value, so its video's address is also its file name: one without a slash.
        String address = "http:127.0.0.1:" + video.getAddress().getPort();
        File answer = File.createTempFile("ads", ".json");
        Files.write(answer.toPath(), ("{\"\": [{\"\": {\"\": \"" + address + "\"}}]}").getBytes("UTF-8"));
        StubServer adServer = TestServers.startAdServer(answer.getPath());
        boolean multiProcess = SettingCache.enabled;
        SettingCache.enabled = false; // single process: the kept ad is read back from the app's preferences
        try {
            AdInfo.AdInfoBuilder builder = new AdInfo.AdInfoBuilder();
            builder.name = "full-slot";
            CacheManager.getInstance(app).show(builder.build());
            assertNotNull(adServer.next(5000));

            RemoteFileLoader loader = RemoteFileLoader.getInstance(app);
            for (int i = 0; i < 250 && loader.store.getValue("full-slot") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The kept ad reads back with its video (getCachedAd's read, which itself finds the ad expired: its
            // time stamp shares the ad's hidden key).
            AdData kept = ConfigParser.parse(new JSONObject(loader.store.getValue("full-slot")));
            assertEquals(address, kept.task.name);
            assertEquals("video", new String(Files.readAllBytes(Paths.get(loader.getFilePath(kept))), "UTF-8"));

            CacheManager.getInstance(app).clear();
            assertNull(loader.getFilePath(kept));
        } finally {
            SettingCache.enabled = multiProcess;
            adServer.stop();
            video.stop(0);
        }
    }
}
