package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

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
    public void eventUrlsFromThePageReachTheEventServer() throws Exception {
        JsBridge bridge = new JsBridge(app);
        // scheme and host are hidden strings, so they read "" here
        for (int i = 0; i < 10; i++) {
            UriHandler.handleUri(Uri.parse("://"), bridge);
        }
        UriHandler.handleUri(Uri.parse("https://example.test/"), bridge);
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertTrue(new JSONArray(hit.body).length() >= 10);
    }

    @Test
    public void aBridgeMessageIsAnsweredIntoTheWebView() {
        WebView webView = new WebView(app);
        JsBridge bridge = new JsBridge(app).setWebView(webView);
        JsBridge.BridgeMessage message = new JsBridge.BridgeMessage();
        message.module = "";
        message.action = "";
        message.callbackId = "7";
        bridge.handleMessage(Message.obtain(null, 11, message));
        // the reply's JSON keys are hidden strings (""), so each put overwrites the last: only the
        // network type of the app info is left in it
        assertEquals("{\"\":{\"\":" + NetworkUtils2.getNetworkType2(app) + "}}",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
