package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private StubServer server;
    private Application app;
    private boolean multiProcess;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        server = TestServers.startAdServer("stubs/stub/server/ads.json");
        multiProcess = SettingCache.enabled;
        SettingCache.enabled = true; // the flag the loader checks, on as HostApp's start leaves it (other tests turn it off)
    }

    @After
    public void tearDown() {
        SettingCache.enabled = multiProcess;
        server.stop();
    }

    private static TaskListener2.ErrorListener listener(final AtomicReference<String> error) {
        return new TaskListener2.ErrorListener() {
            public void onError(String message) { error.compareAndSet(null, message); }
        };
    }

    @Test
    public void aSplashLoadAsksTheServerAndTellsItsListenerThatTheImageFailedThenPreloadsTheNext() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        SdkGuard.getRequestBuilder().build(app).loadSplash(AdLoaderTest.slot(0), listener(error), 3000);
        assertNotNull(server.next(5000)); // the splash request
        for (int i = 0; i < 250 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the ad's image url is the data file's "64": it can't be fetched
        assertEquals(ErrorMessages.getMessage(-7), error.get());
        assertNotNull(server.next(5000)); // the silent preload of the next splash
    }

    @Test
    public void anAnswerAfterTheTimeoutIsNotGivenToTheListener() throws Exception {
        try (ServerSocket slow = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            AppState.getInstance().host = "http://127.0.0.1:" + slow.getLocalPort() + "/";
            AtomicReference<String> error = new AtomicReference<>();
            SdkGuard.getRequestBuilder().build(app).loadSplash(AdLoaderTest.slot(0), listener(error), 500);
            slow.setSoTimeout(5000);
            Socket first = slow.accept();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the timeout
            try (OutputStream out = first.getOutputStream()) {
                out.write("HTTP/1.1 500 Error\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".getBytes("UTF-8"));
            }
            Socket second = null;
            for (int i = 0; i < 250 && second == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                slow.setSoTimeout(20);
                try {
                    second = slow.accept(); // the preload that follows the late failure
                } catch (java.net.SocketTimeoutException notYet) {
                }
            }
            assertNotNull(second);
            second.close();
            assertNull(error.get());
        }
    }
}
