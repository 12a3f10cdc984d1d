package com.android.sdk.opensdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.webkit.WebView;

import com.quariza.frostrune.AdData;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SettingCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TTLandingPageActivityTest {

    private final boolean multiProcess = SettingCache.enabled;

    @After
    public void tearDown() {
        SettingCache.enabled = multiProcess;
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
}
