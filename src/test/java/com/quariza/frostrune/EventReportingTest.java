package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EventReportingTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        server = TestServers.startAdServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adEventsReachTheEventServerInOneBatch() throws Exception {
        AdData ad = new AdData();
        ad.adKey = "42";
        for (int i = 0; i < 10; i++) {
            AnalyticsReporter.sendEvent(app, ad, "show", "feed");
        }
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertEquals("POST", hit.method);
        assertTrue(new JSONArray(hit.body).length() >= 10);
    }

    @Test
    public void aBatchTheServerDidNotTakeIsSentAgainWithTheNext() throws Exception {
        server.stop();
        for (int i = 0; i < 10; i++) {
            SdkContext.getRequestQueue().post(EventRecord.create(app, "show", "feed", "42", null));
        }
        Thread.sleep(500);
        server = TestServers.startAdServer();
        SdkContext.getRequestQueue().post(EventRecord.create(app, "click", "feed", "42", null));
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertTrue(new JSONArray(hit.body).length() >= 11);
    }

    @Test
    public void aBatchTheServerAnswersWithAnErrorIsSentAgainWithTheNext() throws Exception {
        HttpServer failing = TestServers.serve(500, new byte[0]);
        AppState.getInstance().host = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        for (int i = 0; i < 10; i++) {
            SdkContext.getRequestQueue().post(EventRecord.create(app, "show", "feed", "42", null));
        }
        final CountDownLatch handled = new CountDownLatch(1);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof BatchUploader) { // the queue's worker: its send to the failing server is done after this
                new Handler(((BatchUploader<?>) thread).getLooper()).post(handled::countDown);
            }
        }
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        failing.stop(0);
        AppState.getInstance().host = server.url();
        SdkContext.getRequestQueue().post(EventRecord.create(app, "click", "feed", "42", null));
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertTrue(new JSONArray(hit.body).length() >= 11);
    }

    @Test
    public void anAdShowFiresItsImpressionTrackers() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AdData ad = new AdData();
        ad.impressionTrackers = Collections.singletonList(server.url() + "imp");
        AnalyticsReporter.sendDeviceEvent(app, ad, "show", null);
        StubServer.Hit hit;
        do {
            hit = server.next(5000);
            assertNotNull(hit);
        } while (!"GET".equals(hit.method));
        assertEquals("/imp", hit.path);
    }

    @Test
    public void aTrackerTheServerRefusesIsKeptAndFiredAgainBeforeTheNextShowsTrackers() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
        HttpServer trackers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        trackers.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(hits.size() == 1 ? 500 : 200, -1);
            exchange.close();
        });
        trackers.start();
        String base = "http://127.0.0.1:" + trackers.getAddress().getPort();
        try {
            AdData ad = new AdData();
            ad.impressionTrackers = Collections.singletonList(base + "/refused");
            AnalyticsReporter.sendDeviceEvent(app, ad, "show", null);
            for (int i = 0; i < 250 && hits.isEmpty(); i++) {
                Thread.sleep(20);
            }
            ad.impressionTrackers = Collections.singletonList(base + "/next");
            AnalyticsReporter.sendDeviceEvent(app, ad, "show", null);
            for (int i = 0; i < 250 && hits.size() < 3; i++) {
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList("/refused", "/refused", "/next"), hits);
        } finally {
            trackers.stop(0);
        }
    }

    @Test
    public void aRewardAdWhoseVideoCantBeFetchedIsReportedAsAStat() throws Exception {
        HttpServer missing = TestServers.serve(404, new byte[0]);
        // The ad's hidden keys all read one value: an object, so the ad has a video at that address.
        String video = "http:127.0.0.1:" + missing.getAddress().getPort();
        File answer = File.createTempFile("ads", ".json");
        Files.write(answer.toPath(), ("{\"\": [{\"\": {\"\": \"" + video + "\"}}]}").getBytes("UTF-8"));
        StubServer adServer = TestServers.startAdServer(answer.getPath());
        try {
            DownloadManager.getInstance(app).enqueue(AdLoaderTest.slot(0));
            for (int i = 0; i < 250; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                StubServer.Hit hit = adServer.next(20);
                if (hit != null && hit.body.contains(video)) {
                    return;
                }
            }
            fail();
        } finally {
            adServer.stop();
            missing.stop(0);
        }
    }

}
