package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sdk.android.crash.log.l;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void aPendingReportIsResentAndANewOneIsSentThroughTheUploader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = l.ؠ(app);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "1"))) {
            out.write("pending".getBytes());
        }
        l.taken.clear();

        AnalyticsManager.init(app, new ContextHolder.ParamsProvider() {
            public Map<String, Object> getParams() {
                return Collections.<String, Object>singletonMap("app", "host");
            }
        });
        drain();
        AnalyticsManager.getInstance().addInfo(new JSONObject().put("crash", "trace"));
        drain();

        assertEquals(2, l.taken.size());
        assertEquals("pending", l.taken.get(0));
        assertEquals("trace", new JSONObject(l.taken.get(1)).getString("crash"));
        assertEquals(0, dir.listFiles().length);
    }

    private static void drain() throws InterruptedException {
        final CountDownLatch drained = new CountDownLatch(1);
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                drained.countDown();
            }
        });
        assertTrue(drained.await(5, TimeUnit.SECONDS));
    }
}
