package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.gs_byte.mod.BtAdResult;
import com.zenberix.MainActivity;
import com.zenberix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAndPopupTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        server = TestServers.startAdServer();
        SettingCache.enabled = true; // as the host's start leaves it (other tests turn it off)
    }

    @After
    public void tearDown() {
        SdkGuard.initialized = true;
        server.stop();
    }

    @Test
    public void theLauncherStartsBannerAndPopupWhichReportToTheHostAndTheRetryStopsWhenDisabled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout layout = activity.findViewById(R.id.banner_layout);
        SdkManager manager = SdkManager.getInstance();
        assertSame(activity, manager.activity);
        assertSame(layout, manager.bannerLayout);
        assertTrue(manager.refreshHandler.hasCallbacks(manager.refreshTask));
        assertTrue(waitForAdRequest(2)); // the popup's (level 2) ad request

        List<BtAdResult> results = new ArrayList<>();
        AdDisplayHelper.show(activity, layout, results::add, "");
        AdDisplayHelper.show(activity, results::add, "");
        for (int i = 0; i < 50 && results.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(results.contains(BtAdResult.LOAD_FAILED)); // the stand-in server has no ad for them
        assertTrue(results.contains(BtAdResult.ERROR));

        manager.retryHandler.postDelayed(manager.retryTask, 5000);
        SdkGuard.initialized = false;
        manager.retryTask.run();
        assertFalse(manager.retryHandler.hasCallbacks(manager.retryTask));
    }

    private boolean waitForAdRequest(int level) throws InterruptedException {
        for (StubServer.Hit hit = server.next(5000); hit != null; hit = server.next(5000)) {
            if (("{\"\":" + level + "}").equals(hit.body)) {
                return true;
            }
        }
        return false;
    }
}
