package com.quariza.frostrune;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    @Test
    public void theAppIsInTheForegroundWhileOneOfItsActivitiesIsStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        // AppState's constructor registers its ForegroundTracker with the SDK's Application; the JVM's AppState
        // was made under the first test's Application, so make one the same way under this test's
        Constructor<AppState> constructor = AppState.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        constructor.newInstance();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppHelper.isAppReady());
        screen.pause().stop();
        assertFalse(AppHelper.isAppReady());
        screen.start();
        assertTrue(AppHelper.isAppReady());
    }

    @Test
    public void anAdViewsImpressionsReachTheEventServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        StubServer server = TestServers.startAdServer();
        try {
            AdData ad = new AdData();
            ad.adKey = "77";
            ReportingAdView view = new ReportingAdView(app, new FrameLayout(app), ad);
            for (int i = 0; i < 10; i++) {
                view.trackResume();
            }
            StubServer.Hit hit = server.next(5000);
            assertNotNull(hit);
            assertTrue(new JSONArray(hit.body).length() >= 10);
        } finally {
            server.stop();
        }
    }
}
