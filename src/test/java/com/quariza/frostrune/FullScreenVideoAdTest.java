package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.android.sdk.opensdk.activity.TTFullScreenVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoAdTest {
    private final boolean multiProcess = SettingCache.enabled;

    @After
    public void tearDown() {
        SettingCache.enabled = multiProcess;
    }

    @Test
    public void aLoadedAdIsShownByItsScreenWhichReportsItsCloseToTheAdsListener() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        File answer = File.createTempFile("ads", ".json");
        // The ad's hidden keys all read one value: an object, so the ad has a video.
        Files.write(answer.toPath(), "{\"\": [{\"\": {\"\": \"video\"}}]}".getBytes("UTF-8"));
        StubServer server = TestServers.startAdServer(answer.getPath());
        SettingCache.enabled = false; // single process: the ad and its listener go through SessionState
        final List<String> events = new ArrayList<>();
        final AtomicReference<ActivityObserver> loaded = new AtomicReference<>();
        try {
            CacheManager.getInstance(RuntimeEnvironment.getApplication()).fetchAd(AdLoaderTest.slot(0), false, new TaskListener2.ItemListener() {
                public void onItem(ActivityObserver ad) { loaded.set(ad); }
                public void onError(String message) { }
            });
            AdLoaderTest.await(loaded);
        } finally {
            server.stop();
        }
        FullScreenVideoAd fullScreenAd = (FullScreenVideoAd) loaded.get();
        fullScreenAd.attach(new ActivityObserver.LifecycleCallbacks() {
            public void onShow() { events.add("show"); }
            public void onResume() { events.add("complete"); }
            public void onPause() { events.add("close"); }
            public void onExit() { events.add("click"); }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        fullScreenAd.show(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TTFullScreenVideoActivity.class.getName(), started.getComponent().getClassName());
        fullScreenAd.show(host);
        assertNull(shadowOf(host).getNextStartedActivity());

        ActivityController<TTFullScreenVideoActivity> screen = Robolectric.buildActivity(TTFullScreenVideoActivity.class, started);
        try {
            screen.create();
        } catch (Resources.NotFoundException hiddenLayout) { // the screen's layouts are found by hidden names
        }
        assertNull(SessionState.getInstance().primaryTask);
        screen.get().finish();
        assertEquals(Collections.singletonList("close"), events);
    }
}
