package com.android.sdk.opensdk.core.video.nativevideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.sdk.opensdk.core.video.renderview.SSRenderSurfaceView;
import com.quariza.frostrune.AdData;
import com.quariza.frostrune.RemoteConfig;
import com.quariza.frostrune.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeVideoTsViewTest {

    @Test
    public void thePreparedVideoPlaysInTheHostLayoutAndTheVisibilityPollPausesItWhenHidden() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        AdData ad = new AdData();
        ad.video = new AdData.VideoInfo();
        ad.video.url = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.mp4").getPath();
        // the device's decoder (stand-in): a 10 s video, ready at once
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.video.url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // the settings server's rule for the ad's type: no auto-play, the view polls its visibility instead
        RemoteConfig.SlotRule rule = SdkContext.getSettings().find("0");
        int autoPlay = rule.autoPlay;
        rule.autoPlay = 3;
        try {
            ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
            FrameLayout layout = new FrameLayout(host.get());
            NativeVideoTsView view = new NativeVideoTsView(host.get(), ad);
            layout.addView(view, new FrameLayout.LayoutParams(640, 360));
            host.get().setContentView(layout);
            host.start().resume().visible().windowFocusChanged(true);

            assertTrue(view.prepareVideo(0L, false, false));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(view.getNativeVideoController().isTaskValid());
            assertTrue(view.videoContainer.getChildAt(0) instanceof SSRenderSurfaceView);

            view.setVisibility(View.INVISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(view.getNativeVideoController().getNetworkConfig().isPaused());

            layout.removeView(view); // the poll stops while the view is out of its window
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        } finally {
            rule.autoPlay = autoPlay;
        }
    }
}
