package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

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

}
