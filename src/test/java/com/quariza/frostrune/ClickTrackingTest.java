package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickTrackingTest {

    @After
    public void tearDown() {
        SdkContext.reset();
    }

    @Test
    public void aTrackedClickBuildsItsReportAndTellsTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        SettingCache.enabled = true; // TouchTrackingClickListener takes clicks only with this switch on
        final int[] result = {0};
        BaseAdClickListener listener = new BaseAdClickListener(new AdData(), "slot", 3);
        listener.setResultCallback(code -> result[0] = code);
        View view = new View(app);
        long now = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        listener.onTouch(view, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 30, 40, 0));
        listener.onClick(view);
        assertEquals(-1, result[0]);
        assertNotNull(listener.clickInfo);
    }
}
