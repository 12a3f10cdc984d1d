package com.android.sdk.opensdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quariza.frostrune.AdData;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.TestServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TTLandingPageActivityTest {

    private final boolean multiProcess = SettingCache.enabled;
    private StubServer server;

    @After
    public void tearDown() {
        SettingCache.enabled = multiProcess;
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void takesTheHandedOverAdAndLoadsTheLandingUrl() {
        SettingCache.enabled = false; // single process: the ad comes through SessionState
        AdData ad = new AdData();
        SessionState.getInstance().primaryTask = ad;
        // the extra keys are hidden strings, which read as ""
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTLandingPageActivity.class)
                .putExtra("", "http://127.0.0.1/landing");
        TTLandingPageActivity activity = Robolectric.buildActivity(TTLandingPageActivity.class, intent).setup().get();

        assertSame(ad, activity.adData);
        assertNull(SessionState.getInstance().primaryTask);
        assertEquals("http://127.0.0.1/landing", Shadows.shadowOf((WebView) activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backWithNoPageToGoBackToReportsAndClosesTheScreen() throws Exception {
        TTLandingPageActivity activity = open(TTLandingPageActivity.class, "back-report");
        activity.onBackPressed();
        assertReportedAndFinished(activity, "back-report");
    }

    @Test
    public void theCloseButtonReportsAndClosesThePlayableScreen() throws Exception {
        TTPlayableLandingPageActivity activity = open(TTPlayableLandingPageActivity.class, "close-report");
        activity.closeButton.performClick();
        assertReportedAndFinished(activity, "close-report");
    }

    @Test
    public void thePagesBridgeUrlsGoToTheBridgeInsteadOfLoading() throws Exception {
        TTLandingPageActivity activity = open(TTLandingPageActivity.class, "");
        // the bridge's scheme and host are hidden strings, so its URLs read "://" here
        assertTrue(Shadows.shadowOf((WebView) activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "://"));
    }

    private <T extends TTLandingPageActivity> T open(Class<T> screen, String adExtra) throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        server = TestServers.startAdServer();
        SettingCache.enabled = false;
        SessionState.getInstance().primaryTask = new AdData();
        SessionState.getInstance().primaryTask.extraData = adExtra; // an ad event carries the ad's extra data
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The event queue sends what it holds every 30 s; the screen's event is among what it sends. */
    private void assertReportedAndFinished(Activity activity, String adExtra) throws Exception {
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            StubServer.Hit hit = server.next(250);
            if (hit != null && hit.body.contains(adExtra)) {
                return;
            }
        }
        fail("no event of the screen reached the server");
    }
}
