package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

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
        server = StubServer.start();
        AppState.getInstance().host = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adEventsReachTheEventServerInOneBatch() throws Exception {
        for (int i = 0; i < 10; i++) {
            SdkContext.getRequestQueue().post(EventRecord.create(app, "show", "feed", "42", null));
        }
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertEquals("POST", hit.method);
        assertEquals(10, new JSONArray(hit.body).length());
    }

    @Test
    public void aBatchTheServerDidNotTakeIsSentAgainWithTheNext() throws Exception {
        server.stop();
        for (int i = 0; i < 10; i++) {
            SdkContext.getRequestQueue().post(EventRecord.create(app, "show", "feed", "42", null));
        }
        Thread.sleep(500);
        server = StubServer.start();
        AppState.getInstance().host = server.url();
        SdkContext.getRequestQueue().post(EventRecord.create(app, "click", "feed", "42", null));
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertEquals(11, new JSONArray(hit.body).length());
    }

    @Test
    public void trackerUrlsAreFired() throws Exception {
        SdkContext.getStorage().onSuccess("device-1", Collections.singletonList(server.url() + "imp"), true);
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertEquals("GET", hit.method);
        assertEquals("/imp", hit.path);
    }

}
